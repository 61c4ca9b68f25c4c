/*
 * posX and posY are fractions of the farm view's width and height, so (0.5, 0.5) is the centre on
 * any screen size. clean records whether the dropping has been removed.
 */
package com.melnovio.cxtools.bean;

/**
 * 鸡屎：位置是农场视图宽高的比例(0..1)，hour 是产生的整点
 */
public class Feces {
    private float posX;
    private float posY;
    private boolean clean;
    private int hour;

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public boolean isClean() {
        return clean;
    }

    public void setClean(boolean clean) {
        this.clean = clean;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
