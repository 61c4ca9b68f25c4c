// Stand-in for the NewbieGuide library's running guide: a FrameLayout over the activity's content
// that shows the pages one at a time.
package com.app.hubert.guide.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Each page is only a coloured FrameLayout with its inflated layout on top, replaced as the guide
 * moves on. Unlike the NewbieGuide library, which cuts highlighted areas for chosen views out of
 * the page's background, nothing here is highlighted.
 */
public class Controller {
    private final Builder mBuilder;
    private final FrameLayout mLayout;
    private int mIndex;

    Controller(Builder builder) {
        mBuilder = builder;
        mLayout = new FrameLayout(builder.activity);
    }

    void show() {
        ViewGroup content = mBuilder.activity.findViewById(android.R.id.content);
        content.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onShowed(this);
        }
    }

    /** Shows the next page (and calls onPageChanged), or removes the guide after the last one. */
    public void showNextPage() {
        if (mIndex + 1 < mBuilder.pages.size()) {
            showPage(mIndex + 1);
            if (mBuilder.onPageChangedListener != null) {
                mBuilder.onPageChangedListener.onPageChanged(mIndex);
            }
        } else {
            remove();
        }
    }

    /** Takes the guide off the activity and calls onRemoved. */
    public void remove() {
        ViewGroup parent = (ViewGroup) mLayout.getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(mLayout);
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onRemoved(this);
        }
    }

    private void showPage(int index) {
        mIndex = index;
        GuidePage page = mBuilder.pages.get(index);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        };
        FrameLayout pageView = new FrameLayout(mBuilder.activity);
        pageView.setBackgroundColor(page.getBackgroundColor());
        // Clickable either way, so taps never reach the activity below the guide.
        pageView.setClickable(true);
        if (page.isEverywhereCancelable()) {
            pageView.setOnClickListener(next);
        }
        if (page.getLayoutResId() != 0) {
            View layout = LayoutInflater.from(mBuilder.activity).inflate(page.getLayoutResId(), pageView, false);
            pageView.addView(layout);
            for (int id : page.getClickToNextIds()) {
                View view = layout.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(next);
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(layout, this);
            }
        }
        mLayout.removeAllViews();
        mLayout.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
