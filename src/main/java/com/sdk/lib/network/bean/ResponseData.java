package com.sdk.lib.network.bean;

/**
 * The envelope of every server answer: code 0 means success.
 */
public class ResponseData<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
