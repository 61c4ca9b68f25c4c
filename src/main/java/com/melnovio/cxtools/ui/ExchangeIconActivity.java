/*
 * Shows the coin count stored in SPManager and greys out each of the four exchange buttons whose
 * threshold the count does not reach. It fills the scrolling list from
 * ComputingHelper.getIconRecord and logs an entry event. The shared click handler maps the tapped
 * button to its threshold and shows a toast when the current count is below it.
 */
package com.melnovio.cxtools.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.helper.ComputingHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.utils.ToastUtils;
import com.melnovio.cxtools.widget.VerticalScrolledListview;
import com.umeng.analytics.MobclickAgent;

public class ExchangeIconActivity extends BaseActivity {


    @BindView(R.id.tv_icon_number)
    TextView tvIconNumber;
    @BindView(R.id.sroollview)
    ScrollView sroollview;
    @BindView(R.id.tv_exchange_one)
    TextView tvExchangeOne;
    @BindView(R.id.tv_exchange_two)
    TextView tvExchangeTwo;
    @BindView(R.id.tv_exchange_three)
    TextView tvExchangeThree;
    @BindView(R.id.tv_exchange_four)
    TextView tvExchangeFour;
    @BindView(R.id.lv_list)
    VerticalScrolledListview lvList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_icon);
        ButterKnife.bind(this);
        tvIconNumber.setText(SPManager.getInstance().getIconNumber() + "");
        // Each check is independent, so with 600000 coins buttons one and two keep the layout
        // style while three and four turn grey.
        if (SPManager.getInstance().getIconNumber() < 200000) {
            tvExchangeOne.setBackgroundResource(R.mipmap.ic_bt_gray);
            tvExchangeOne.setTextColor(getResources().getColor(R.color.white));
        }
        if (SPManager.getInstance().getIconNumber() < 500000) {
            tvExchangeTwo.setBackgroundResource(R.mipmap.ic_bt_gray);
            tvExchangeTwo.setTextColor(getResources().getColor(R.color.white));
        }
        if (SPManager.getInstance().getIconNumber() < 1000000) {
            tvExchangeThree.setBackgroundResource(R.mipmap.ic_bt_gray);
            tvExchangeThree.setTextColor(getResources().getColor(R.color.white));
        }
        if (SPManager.getInstance().getIconNumber() < 2000000) {
            tvExchangeFour.setBackgroundResource(R.mipmap.ic_bt_gray);
            tvExchangeFour.setTextColor(getResources().getColor(R.color.white));
        }
        lvList.setData(ComputingHelper.getIconRecord());
        sroollview.smoothScrollTo(0, 20);
        sroollview.setFocusable(true);

        MobclickAgent.onEvent(this, "enter_exchange_icon_count");
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_to_icon_detail)
    public void toDetail() {
        Intent intent = new Intent(this, RecordListActivity.class);
        // TYPE 0 here; the egg screen opens the same RecordListActivity with TYPE 2.
        intent.putExtra("TYPE", 0);
        startActivity(intent);
    }

    @OnClick({R.id.tv_exchange_one, R.id.tv_exchange_two, R.id.tv_exchange_three, R.id.tv_exchange_four})
    public void onViewClicked(View view) {
        // count stays 0 for any id outside the four cases, and then the check below passes for any
        // count of zero or more.
        int count = 0;
        switch (view.getId()) {
            case R.id.tv_exchange_one:
                count = 200000;
                break;
            case R.id.tv_exchange_two:
                count = 500000;
                break;
            case R.id.tv_exchange_three:
                count = 1000000;
                break;

            case R.id.tv_exchange_four:
                count = 2000000;
                break;
        }

        // The stored count is read at tap time. When it reaches the threshold the method returns
        // with no further action, and the count is not changed here.
        if (SPManager.getInstance().getIconNumber() < count) {
            ToastUtils.showShort(this, "金币不足兑换");
            return;
        }


    }
}
