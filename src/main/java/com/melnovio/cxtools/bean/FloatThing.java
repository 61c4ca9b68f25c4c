/*
 * A plain holder. Nothing here checks that type is 0 or 1, or that number is positive, so the code
 * that fills it has to keep those rules.
 */
package com.melnovio.cxtools.bean;

/**
 * 悬浮物品：type 0 金币，1 饲料；id 是数据库行号
 */
public class FloatThing {
    private int id;
    private int type;
    private int number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
