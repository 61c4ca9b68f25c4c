/*
 * Shows a loading dialog while a request runs: it opens when the subscription starts and closes on
 * completion or failure.
 */
package com.sdk.lib.network.callback;

import android.content.Context;

import com.sdk.lib.LoadingDialog;

public abstract class LoadingHttpCallback<T> extends HttpCallBack<T> {
    private LoadingDialog mLoadingDialog;
    private Context mContext;

    public LoadingHttpCallback(Context context) {
        super();
        mLoadingDialog = new LoadingDialog(context);
    }

    public LoadingHttpCallback(Context context, String loadingTip) {
        this(context);
        mLoadingDialog.setLoadingTip(loadingTip);
    }

    /**
     * 在订阅一个Observable后被调用，显示加载框。
     */
    @Override
    public void onStart() {
        mLoadingDialog.show();
    }

    @Override
    public void onCompleted() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        // Overrides without calling super, so the base class's error logging is skipped. The
        // isShowing check avoids dismissing a dialog that is already closed.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
