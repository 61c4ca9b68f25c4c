/*
 * Carries the egg total after a change, as a long, to its subscribers.
 */
package com.melnovio.cxtools.event;

/**
 * 鸡蛋数变化，带当前总数
 */
public class EggEvent {
    private long number;

    public EggEvent(long number) {
        this.number = number;
    }

    public long getNumber() {
        return number;
    }
}
