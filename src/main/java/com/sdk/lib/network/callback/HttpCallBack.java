/*
 * Base callback for NetWorkManager.execute: subclasses implement onSucceed, while onStart does
 * nothing by default.
 */
package com.sdk.lib.network.callback;

import android.util.Log;

/**
 * 描述：请求结果回调
 */
public abstract class HttpCallBack<T> {
    private boolean isShowLoading = false;

    public HttpCallBack(){

    }

    public HttpCallBack(boolean isShowLoading){
        this.isShowLoading = isShowLoading;
    }

    /**
     * 在订阅一个Observable后被调用。
     */
    public void onStart(){

    }

    /**
     * 请求成功后回调
     *
     * @param response
     */
    public abstract void onSucceed(T response);

    public void onFailed(Throwable throwable){
        // String.valueOf turns a null message into the text null, so logging does not fail.
        Log.e(HttpCallBack.class.getSimpleName(), String.valueOf(throwable.getMessage()));
        throwable.printStackTrace();
    }

    public void onCompleted(){
        if (isShowLoading){

        }
    }

}
