/*
 * Carries the feed total after a change, as a long, to its subscribers.
 */
package com.melnovio.cxtools.event;

/**
 * 饲料数变化，带当前总数
 */
public class FeedEvent {
    private long number;

    public FeedEvent(long number) {
        this.number = number;
    }

    public long getNumber() {
        return number;
    }
}
