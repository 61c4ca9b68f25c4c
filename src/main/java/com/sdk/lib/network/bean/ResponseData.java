package com.sdk.lib.network.bean;

/**
 * The envelope of every server answer: code 0 means success, any other code comes with a msg.
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
