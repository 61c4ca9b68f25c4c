/*
 * Shows exchange records as a two-row ticker. The constructor stacks two identical single-line
 * rows in the same spot, with only mCurrent visible. setData shows the first record, and restart
 * schedules mScroll only when there are at least two records. mScroll calls scrollToNext and then
 * reposts itself. Each scroll slides mCurrent up by the view height while mNext, filled with the
 * next record, slides in from below, and then the two fields swap roles.
 */
package com.melnovio.cxtools.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.bean.IconExchangeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the exchange records one row at a time and scrolls up to the next row every 3 seconds.
 * The ticker runs on the main looper and stops when the view leaves the window.
 */
public class VerticalScrolledListview extends FrameLayout {

    /**
     * Each scroll animates for SCROLL_DURATION, which is shorter than this, so a row has stopped
     * moving before the next scroll begins.
     */
    private static final long INTERVAL = 3000;
    private static final long SCROLL_DURATION = 500;

    /**
     * Bound to the main looper so mScroll always touches the views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as an empty list rather than null, so a restart on attach before setData sees size 0
     * and schedules nothing.
     */
    private List<IconExchangeRecord> mData = new ArrayList<>();
    private int mIndex = 0;
    private TextView mCurrent;
    private TextView mNext;

    /**
     * Only restart and the detach hook remove this callback; restart removes it before posting so
     * at most one is pending.
     */
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public VerticalScrolledListview(Context context) {
        this(context, null);
    }

    public VerticalScrolledListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrent = createRow();
        mNext = createRow();
        addView(mCurrent);
        addView(mNext);
        // Only the current row shows at first; scrollToNext makes the other one visible after
        // moving it below.
        mNext.setVisibility(INVISIBLE);
    }

    public void setData(List<IconExchangeRecord> data) {
        mData = data;
        mIndex = 0;
        mNext.setVisibility(INVISIBLE);
        mCurrent.setTranslationY(0);
        // An empty list clears the text. A single record is shown, but restart will not scroll it.
        mCurrent.setText(data.isEmpty() ? "" : format(data.get(0)));
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }

    private void restart() {
        // Removing first keeps attach and setData from stacking two repeating callbacks.
        mHandler.removeCallbacks(mScroll);
        if (mData.size() > 1) {
            mHandler.postDelayed(mScroll, INTERVAL);
        }
    }

    /** Moves the shown row up and out while the next row comes up from below. */
    private void scrollToNext() {
        // Wraps after the last record: with 3 records the index runs 1, 2, 0, 1 and so on.
        mIndex = (mIndex + 1) % mData.size();
        int h = getHeight();
        final TextView out = mCurrent;
        final TextView in = mNext;
        in.setText(format(mData.get(mIndex)));
        // The incoming row starts one view height below; the outgoing row ends one height above.
        in.setTranslationY(h);
        in.setVisibility(VISIBLE);
        out.animate().translationY(-h).setDuration(SCROLL_DURATION).start();
        in.animate().translationY(0).setDuration(SCROLL_DURATION).start();
        // The rows swap so the next call reuses the row that just left; its offset is reset when
        // it is placed below again.
        mCurrent = in;
        mNext = out;
    }

    private TextView createRow() {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        row.setSingleLine(true);
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        row.setTextColor(getResources().getColor(R.color.dlg_text));
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    private String format(IconExchangeRecord record) {
        return record.getUserName() + " 兑换了 " + record.getNumber() + " 元    " + record.getTime();
    }
}
