/*
 * Shows a form for a recipient's name, phone, region and detailed address, and saves it as JSON
 * through SPManager. onCreate parses any saved JSON into the shared adress object and fills the
 * fields from it. Tapping the region text opens a CityPicker that writes province, city and
 * district into that same object. save() checks that all four fields have text, copies name, phone
 * and detail into the object, stores the JSON and closes the screen. A native banner ad is loaded
 * into adFragment at start.
 */
package com.melnovio.cxtools.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ad.lib.AdInfo;
import com.ad.lib.AdManager;
import com.ad.lib.IAdCallback;
import com.ad.lib.RequestInfo;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.sdk.lib.Sdk;
import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.bean.Adress;
import com.melnovio.cxtools.config.AdPlacement;
import com.melnovio.cxtools.helper.AdViewHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.utils.ToastUtils;

public class AdressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_adress)
    TextView etAdress;
    @BindView(R.id.et_detail_adress)
    EditText etDetailAdress;
    @BindView(R.id.ad_fragment)
    FrameLayout adFragment;
    /**
     * The single object that both the picker and save() write into. Region values come only from
     * here, never from the etAdress text.
     */
    Adress adress = new Adress();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(SPManager.getInstance().getAddress())) {
            Gson gson = new Gson();
            // The default object is replaced by the parsed one, so saving without reopening the
            // picker keeps the stored region.
            adress = gson.fromJson(SPManager.getInstance().getAddress(), Adress.class);
            etName.setText(adress.getUserName());
            etDetailAdress.setText(adress.getDetail());
            etPhone.setText(adress.getPhone());
            // Shown as "province-city-district". Unlike the picker path, these parts are not
            // trimmed.
            etAdress.setText(adress.getProvince()+"-"+adress.getCity()+"-"+adress.getDistrict());
        }
        initAd();
    }

    @OnClick(R.id.et_adress)
    public void toSelectAdress(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so it does not sit over the picker.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(20)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            // Index 0 is province, 1 is city, 2 is district and 3 is the code. The code is read
            // but not stored.
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];
                adress.setProvince(province);
                adress.setCity(city);
                adress.setDistrict(district);
                // The raw values are stored but displayed trimmed. For example, " A", "B " and "C"
                // display as "A-B-C".
                etAdress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }
        });
    }

    @OnClick(R.id.tv_save)
    public void save() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort(this, "请填写收蛋人名称");
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showShort(this, "请填写手机号码");
            return;
        }

        // The region is checked only by its displayed text, which is set either by a restore or by
        // the picker.
        if (TextUtils.isEmpty(etAdress.getText().toString())) {
            ToastUtils.showShort(this, "请填写地区");
            return;
        }

        if (TextUtils.isEmpty(etDetailAdress.getText().toString())) {
            ToastUtils.showShort(this, "请填写详细地址");
            return;
        }

        // Name, phone and detail are copied only after all four checks pass, so a failed save
        // leaves the object unchanged.
        adress.setUserName(etName.getText().toString());
        adress.setPhone(etPhone.getText().toString());
        adress.setDetail(etDetailAdress.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(adress);
        // Overwrites any earlier saved address before the activity finishes.
        SPManager.getInstance().setAddress(json);
        finish();
    }

    public void initAd() {
        RequestInfo requestInfo = new RequestInfo();
        // Requests a 1080 x 1920 px native ad for banner placement 0.
        requestInfo.setId(AdPlacement.getBanner(0));// 广告id
        requestInfo.setWidth(1080);
        requestInfo.setHeight(1920);// 广告位高宽,单位 px
        requestInfo.setType(2);//广告位类型
        AdManager.getInstance().getAdController(AdressActivity.this, 0).loadNativeAd(requestInfo, new IAdCallback() {
            @Override
            public void onADLoaded(AdInfo info) {
                // A null result is ignored, and the ad container stays empty.
                if (info == null) {
                    return;
                }
                View adView = AdViewHelper.getAdView(AdressActivity.this, info, 0);
                // The ad view wraps its content inside the FrameLayout container.
                ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adView.setLayoutParams(lp);
                adFragment.addView(adView);
            }

            @Override
            public void onADError() {

            }

            @Override
            public void onClicked() {
                // Any click on the ad sets the shared Sdk.isEnabled flag.
                Sdk.isEnabled = true;
            }
        });
    }

}
