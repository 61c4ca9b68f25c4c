package com.melnovio.cxtools.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ad.lib.AdInfo;
import com.ad.lib.AdManager;
import com.ad.lib.IAdCallback;
import com.ad.lib.RequestInfo;
import com.sdk.lib.Sdk;
import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.config.AdPlacement;
import com.melnovio.cxtools.helper.AdViewHelper;
import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.utils.ToastUtils;
import com.melnovio.cxtools.widget.seekbar.BubbleSeekBar;

/**
 * Daily sign-in. The total of signed days lives in SPManager, which limits nothing, so today's
 * DailyData sign count decides whether a tap may still sign. Signing gives no reward.
 */
public class SignActivity extends BaseActivity {
    /** The bar spans the 15 days marked under it. */
    private static final int MAX_DAY = 15;

    @BindView(R.id.tv_egg)
    TextView tvEgg;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.seekbar)
    BubbleSeekBar seekbar;
    @BindView(R.id.ad_fragment)
    FrameLayout adFragment;
    @BindView(R.id.tv_one_day)
    TextView tvOneDay;
    @BindView(R.id.iv_five_day)
    ImageView ivFiveDay;
    @BindView(R.id.tv_nine_day)
    TextView tvNineDay;
    @BindView(R.id.iv_thirteen_day)
    ImageView ivThirteenDay;
    @BindView(R.id.tv_fifteen_day)
    TextView tvFifteenDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        seekbar.setMax(MAX_DAY);
        // The bar only shows progress; eating every touch keeps it from being dragged.
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        refresh();
        initAd();
    }

    /**
     * Shows the egg and coin counts, the signed days (text and bar, the bar capped at 15) and
     * whether today is already signed.
     */
    private void refresh() {
        tvEgg.setText(SPManager.getInstance().getEggNumber() + "");
        tvIcon.setText(SPManager.getInstance().getIconNumber() + "");
        int day = SPManager.getInstance().getSignDay();
        tvSignDay.setText("已签到" + day + "天");
        seekbar.setProgress(Math.min(day, MAX_DAY));
        tvSign.setText(isSignedToday() ? "已签到" : "签到");
    }

    private boolean isSignedToday() {
        return DatabaseHelper.getInstance().queryTodayData().getSignCount() > 0;
    }

    @OnClick({R.id.tv_sign, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                if (isSignedToday()) {
                    ToastUtils.showShort(this, "今天已经签到过了");
                    return;
                }
                SPManager.getInstance().addSignDay();
                DatabaseHelper.getInstance().addSignCount();
                refresh();
                ToastUtils.showShort(this, "签到成功");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Requests one native ad for banner placement 0, the same way AdressActivity does. Errors are
     * ignored.
     */
    public void initAd() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setId(AdPlacement.getBanner(0));// 广告id
        requestInfo.setWidth(1080);
        requestInfo.setHeight(1920);// 广告位高宽,单位 px
        requestInfo.setType(2);//广告位类型
        AdManager.getInstance().getAdController(SignActivity.this, 0).loadNativeAd(requestInfo, new IAdCallback() {
            @Override
            public void onADLoaded(AdInfo info) {
                if (info == null) {
                    return;
                }
                View adView = AdViewHelper.getAdView(SignActivity.this, info, 0);
                ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adView.setLayoutParams(lp);
                adFragment.addView(adView);
            }

            @Override
            public void onADError() {

            }

            @Override
            public void onClicked() {
                Sdk.isEnabled = true;
            }
        });
    }
}
