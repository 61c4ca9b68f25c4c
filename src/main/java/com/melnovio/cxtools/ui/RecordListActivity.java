/*
 * Builds one text line per record from queryRecord, already sorted newest first, and shows the
 * lines in a plain ArrayAdapter list; with no records the list shows its empty view instead. The
 * same type indexes TITLES and UNITS, so it must be 0, 1 or 2, or the title lookup throws.
 */
package com.melnovio.cxtools.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.bean.Record;
import com.melnovio.cxtools.helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the records of one kind, newest first. The "TYPE" extra picks it: 0 coins (the default),
 * 1 feed, 2 eggs.
 */
public class RecordListActivity extends BaseActivity {
    private static final String[] TITLES = {"金币明细", "饲料明细", "鸡蛋明细"};
    private static final String[] UNITS = {"", "g", "个"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        int type = getIntent().getIntExtra("TYPE", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[type]);

        // Times are shown in the device's default locale and time zone, to the minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        List<String> rows = new ArrayList<>();
        for (Record record : DatabaseHelper.getInstance().queryRecord(type)) {
            // A gain shows its plus sign; a loss already carries its minus.
            String amount = (record.getNumber() > 0 ? "+" : "") + record.getNumber() + UNITS[type];
            rows.add(amount + "    " + format.format(new Date(record.getTime())));
        }
        ListView lvRecord = findViewById(R.id.lv_record);
        lvRecord.setEmptyView(findViewById(R.id.tv_empty));
        lvRecord.setAdapter(new ArrayAdapter<>(this, R.layout.item_screen_record, rows));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
