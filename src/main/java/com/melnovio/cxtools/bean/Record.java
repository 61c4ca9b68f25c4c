/*
 * A ledger entry. source is a free int code, for example RewardDialog.SOURCE_VIDEO_REWARD, which
 * is 3. Nothing here checks that type matches the kind of amount in number.
 */
package com.melnovio.cxtools.bean;

/**
 * 收支记录：type 0 金币，1 饲料，2 鸡蛋；number 带符号；time 毫秒
 */
public class Record {
    private int type;
    private int source;
    private int number;
    private long time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
