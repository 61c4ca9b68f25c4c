// Stand-in for the NewbieGuide library's builder. Shows are counted per label as an int in the
// SharedPreferences file "NewbieGuide".
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    final List<GuidePage> pages = new ArrayList<>();
    OnPageChangedListener onPageChangedListener;
    OnGuideChangedListener onGuideChangedListener;
    private String mLabel;
    private boolean mAlwaysShow;
    private int mShowCounts = 1;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        mLabel = label;
        return this;
    }

    public Builder setOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListener = listener;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        onGuideChangedListener = listener;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /** When true, the guide shows whatever the count is. */
    public Builder alwaysShow(boolean alwaysShow) {
        mAlwaysShow = alwaysShow;
        return this;
    }

    /** How many times the guide of this label is shown at most. */
    public Builder setShowCounts(int showCounts) {
        mShowCounts = showCounts;
        return this;
    }

    /** Shows the first page, unless the label's count has reached the limit; counts the show. */
    public void show() {
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int count = sp.getInt(mLabel, 0);
        if (!mAlwaysShow && count >= mShowCounts) {
            return;
        }
        sp.edit().putInt(mLabel, count + 1).apply();
        new Controller(this).show();
    }
}
