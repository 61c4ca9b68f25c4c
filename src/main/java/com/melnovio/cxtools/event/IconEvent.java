/*
 * Carries the coin total after a change, as a long, to its subscribers.
 */
package com.melnovio.cxtools.event;

/**
 * 金币数变化，带当前总数
 */
public class IconEvent {
    private long number;

    public IconEvent(long number) {
        this.number = number;
    }

    public long getNumber() {
        return number;
    }
}
