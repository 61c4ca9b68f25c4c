/*
 * One line of the scrolling coin exchange list: a user name, a coin count, and a time kept as a
 * ready-made display string rather than a timestamp.
 */
package com.melnovio.cxtools.bean;

/**
 * 金币兑换滚动记录
 */
public class IconExchangeRecord {
    private String userName;
    private int number;
    private String time;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
