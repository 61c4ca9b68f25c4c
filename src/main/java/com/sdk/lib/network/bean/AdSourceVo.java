package com.sdk.lib.network.bean;

/**
 * The answer of app/ad/source: which ad platform serves a slot (0 TT, 1 Tencent GDT).
 */
public class AdSourceVo {
    private int code;

    public int getCode() {
        return code;
    }
}
