/*
 * Holds one day's state: the date string, that day's droppings list and seven int counters, each
 * behind a plain getter and setter. Counters start at 0, and nothing here caps them or resets
 * them. A new day therefore needs a new object, or explicit setter calls that zero the counters.
 */
package com.melnovio.cxtools.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的数据：日期(yyyy-MM-dd)、当天的鸡屎和各项计数
 */
public class DailyData {
    /**
     * Kept as a yyyy-MM-dd string, and strings in that form sort in the same order as the dates
     * they name.
     */
    private String date;
    /**
     * Starts empty, so getFeces returns a list for a new object. setFeces replaces the list with
     * whatever is passed in, null included.
     */
    private List<Feces> feces = new ArrayList<>();
    //每天喂食次数
    private int feedCount;
    //看视频次数
    private int watchVideoCount;
    //摸小鸡次数
    private int soundChicken;
    //领悬浮饲料次数
    private int getFloatFeed;
    //领悬浮金币次数
    private int getFloatIcon;
    //偷蛋次数
    private int stealEggCount;
    //签到次数
    private int signCount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Feces> getFeces() {
        return feces;
    }

    public void setFeces(List<Feces> feces) {
        this.feces = feces;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public int getWatchVideoCount() {
        return watchVideoCount;
    }

    public void setWatchVideoCount(int watchVideoCount) {
        this.watchVideoCount = watchVideoCount;
    }

    public int getSoundChicken() {
        return soundChicken;
    }

    public void setSoundChicken(int soundChicken) {
        this.soundChicken = soundChicken;
    }

    public int getGetFloatFeed() {
        return getFloatFeed;
    }

    public void setGetFloatFeed(int getFloatFeed) {
        this.getFloatFeed = getFloatFeed;
    }

    public int getGetFloatIcon() {
        return getFloatIcon;
    }

    public void setGetFloatIcon(int getFloatIcon) {
        this.getFloatIcon = getFloatIcon;
    }

    public int getStealEggCount() {
        return stealEggCount;
    }

    public void setStealEggCount(int stealEggCount) {
        this.stealEggCount = stealEggCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }
}
