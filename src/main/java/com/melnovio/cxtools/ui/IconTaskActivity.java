/*
 * Reads today's row once in onCreate through queryTodayData, which first creates the row, so a new
 * day shows zeros rather than failing. The text is built only here, so counts that change while
 * the screen is open appear only after it is opened again. The back button just finishes the
 * activity.
 */
package com.melnovio.cxtools.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.bean.DailyData;
import com.melnovio.cxtools.helper.DatabaseHelper;

/**
 * Lists today's counters from the database row, one labelled line each.
 */
public class IconTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_task);
        DailyData data = DatabaseHelper.getInstance().queryTodayData();
        TextView tvTask = findViewById(R.id.tv_task);
        tvTask.setText("今日喂食 " + data.getFeedCount() + " 次\n"
                + "今日看视频 " + data.getWatchVideoCount() + " 次\n"
                + "今日摸小鸡 " + data.getSoundChicken() + " 次\n"
                + "今日偷蛋 " + data.getStealEggCount() + " 次\n"
                + "今日领取漂浮饲料 " + data.getGetFloatFeed() + " 次\n"
                + "今日领取漂浮金币 " + data.getGetFloatIcon() + " 次");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
