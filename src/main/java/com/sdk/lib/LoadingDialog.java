/*
 * Builds its layout in code: a white horizontal row holding a platform ProgressBar and a tip
 * TextView, with 16 dp padding and no title bar. A touch outside does not cancel it, and
 * setLoadingTip replaces the default text.
 */
package com.sdk.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a tip text, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private TextView mTipView;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        mTipView = new TextView(context);
        mTipView.setPadding(padding, 0, 0, 0);
        mTipView.setTextColor(Color.DKGRAY);
        mTipView.setText("加载中...");
        layout.addView(mTipView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingTip(String tip) {
        mTipView.setText(tip);
    }
}
