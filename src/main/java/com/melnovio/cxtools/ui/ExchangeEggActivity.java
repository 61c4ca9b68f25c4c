/*
 * Builds the egg exchange screen from the egg count stored in SPManager. onCreate shows the count
 * and greys out the 20-egg and 40-egg buttons that the count cannot cover. It then fills a
 * FarmerAdapter with thirteen Farmer entries made from the "seller" asset paths and the
 * farmer_content strings, logs an analytics event and calls initAd. The click handlers read the
 * count again, so the button styling is only visual.
 */
package com.melnovio.cxtools.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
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
import com.melnovio.cxtools.adapter.FarmerAdapter;
import com.melnovio.cxtools.bean.Farmer;
import com.melnovio.cxtools.config.AdPlacement;
import com.melnovio.cxtools.dialog.WarningTipDialog;
import com.melnovio.cxtools.helper.AdViewHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.utils.FileUtils;
import com.melnovio.cxtools.utils.StringUtils;
import com.melnovio.cxtools.utils.ToastUtils;
import com.melnovio.cxtools.widget.NoScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeEggActivity extends BaseActivity {


    @BindView(R.id.tv_egg_number)
    TextView tvEggNumber;
    @BindView(R.id.tv_exchange_egg)
    TextView tvExchangeEgg;
    @BindView(R.id.tv_exchange_egg_two)
    TextView tvExchangeEggTwo;
    @BindView(R.id.lv_list)
    NoScrollListView lvList;
    @BindView(R.id.sroollview)
    ScrollView sroollview;
    @BindView(R.id.ad_fragment)
    FrameLayout adFragment;

    private FarmerAdapter farmerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_egg);
        ButterKnife.bind(this);
        tvEggNumber.setText(SPManager.getInstance().getEggNumber() + "");
        // Only a count below the threshold restyles a button; otherwise the layout's style stays.
        // With 30 eggs the first button keeps its look and the second turns grey.
        if (SPManager.getInstance().getEggNumber() < 20) {
            tvExchangeEgg.setBackgroundResource(R.mipmap.ic_bt_gray);
            tvExchangeEgg.setTextColor(getResources().getColor(R.color.white));

        }
        if (SPManager.getInstance().getEggNumber() < 40) {
            tvExchangeEggTwo.setBackgroundResource(R.mipmap.ic_bt_gray);
            tvExchangeEggTwo.setTextColor(getResources().getColor(R.color.white));
        }
        farmerAdapter = new FarmerAdapter(this);
        lvList.setAdapter(farmerAdapter);

        List<String> photos = FileUtils.getAssetsPathList("seller");
        List<String> content = Arrays.asList(getResources().getStringArray(R.array.farmer_content));
        List<Farmer> farmers = new ArrayList<>();
        // index starts at 0 and is raised before each read, so photos.get(0) is never used. The
        // cases below read indices 1 to 16, so the "seller" list needs at least 17 paths or get
        // throws IndexOutOfBoundsException.
        int index = 0;
        for (int i = 1; i <= 13; i++) {
            Farmer farmer = new Farmer();
            // The name is two getRandomJianHan(1) results around five asterisks, so names are
            // rebuilt on every onCreate.
            farmer.setName(StringUtils.getRandomJianHan(1) + "*****" + StringUtils.getRandomJianHan(1));
            // Over the thirteen passes this reads entries 0 to 12, so farmer_content must hold at
            // least 13 strings.
            farmer.setContent(content.get(i - 1));
            List<String> pth = new ArrayList<>();
            // Trace: farmer 1 gets photo 1, farmer 2 gets photos 2 and 3, farmer 5 gets photos 6
            // and 7, and farmer 13 gets photo 16.
            switch (i) {
                case 1:
                case 3:
                case 4:
                case 6:
                case 8:
                case 9:
                case 12:
                case 13:
                    index++;
                    pth.add(photos.get(index));
                    break;
                case 2:
                case 5:
                case 10:
                case 11:
                    index++;
                    pth.add(photos.get(index));
                    index++;
                    pth.add(photos.get(index));
                    break;
                // Only i = 7 reaches here, so the seventh farmer gets an empty photo list and
                // index is not advanced.
                default:
                    break;
            }
            farmer.setPhotos(pth);
            farmers.add(farmer);
        }
        farmerAdapter.setData(farmers);
        sroollview.smoothScrollTo(0, 20);
        sroollview.setFocusable(true);
        MobclickAgent.onEvent(this, "enter_exchange_egg_count");
        initAd();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_exchange_egg)
    public void exchange() {
        // Below 20 eggs only a toast appears. At 20 or more the WarningTipDialog opens with the
        // no_enough_egg text under tag "SETTING", and the stored count is not changed here.
        if (SPManager.getInstance().getEggNumber() < 20) {
            ToastUtils.showShort(this, "鸡蛋不足兑换");
            return;
        }
        WarningTipDialog warningTipDialog =
                WarningTipDialog.newInstance(R.mipmap.ic_chicken_warming, getString(R.string.no_enough_egg), false, false);
        warningTipDialog.show(getSupportFragmentManager(), "SETTING");
    }

    @OnClick(R.id.tv_exchange_egg_two)
    public void exchangeTwo() {
        // Same flow as exchange with 40 as the threshold: 39 eggs gives the toast, and 40 opens
        // the dialog.
        if (SPManager.getInstance().getEggNumber() < 40) {
            ToastUtils.showShort(this, "鸡蛋不足兑换");
            return;
        }
        WarningTipDialog warningTipDialog =
                WarningTipDialog.newInstance(R.mipmap.ic_chicken_warming, getString(R.string.no_enough_egg), false, false);
        warningTipDialog.show(getSupportFragmentManager(), "SETTING");
    }

    @OnClick(R.id.tv_to_egg_detail)
    public void toEggDetail() {
        Intent intent=new Intent(this,RecordListActivity.class);
        // ExchangeIconActivity opens the same RecordListActivity with TYPE 0.
        intent.putExtra("TYPE",2);
        startActivity(intent);
    }

    @OnClick(R.id.tv_to_address)
    public void toSetAddress() {
        Intent intent = new Intent(this, AdressActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.tv_agreement, R.id.tv_private})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        // Only tv_agreement and tv_private are bound to this method, so one case always sets the
        // "URL" extra before WebActivity starts.
        switch (view.getId()) {
            case R.id.tv_agreement:
                intent.putExtra("URL","http://protocol.example/");
                break;
            case R.id.tv_private:
                intent.putExtra("URL","http://protocol1.example/");
                break;
        }
        startActivity(intent);
    }


    /**
     * Requests one native ad for banner placement 0 at 1080 by 1920, type 2, from controller 0. A
     * null AdInfo is ignored and an error leaves adFragment empty. A loaded ad is built by
     * AdViewHelper and appended to adFragment.
     */
    public void initAd() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setId(AdPlacement.getBanner(0));
        requestInfo.setWidth(1080);
        requestInfo.setHeight(1920);
        requestInfo.setType(2);
        AdManager.getInstance().getAdController(this, 0).loadNativeAd(requestInfo, new IAdCallback() {
            @Override
            public void onADLoaded(AdInfo info) {
                if (info == null) {
                    return;
                }
                View adView = AdViewHelper.getAdView(ExchangeEggActivity.this,
                        info, 0);
                // wrap_content in both directions lets the ad view size itself within the
                // FrameLayout.
                adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adFragment.addView(adView);
            }

            @Override
            public void onADError() {

            }

            @Override
            public void onClicked() {
                // A click logs its own analytics event and sets the static Sdk.isEnabled flag to
                // true.
                MobclickAgent.onEvent(ExchangeEggActivity.this, "ad_click_from_exchange_egg");
                Sdk.isEnabled = true;
            }

        });
    }

}
