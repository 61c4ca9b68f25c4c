package com.melnovio.cxtools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.bean.Feces;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one dropping image for each dropping that is not yet clean, at its posX/posY share of this
 * view's size. A tap hides the dropping and reports its index in the list given to setWaters.
 */
public class FecesView extends FrameLayout {

    public interface onWaterClik {
        void onclick(int position);
    }

    private static final int FECES_SIZE_DP = 48;

    private List<Feces> mFeces = new ArrayList<>();
    /** The shown images, each tagged with its index in mFeces. */
    private final List<ImageView> mViews = new ArrayList<>();
    private onWaterClik mListener;
    private final int mSize;

    public FecesView(Context context) {
        this(context, null);
    }

    public FecesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSize = (int) (FECES_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    public void setWaters(List<Feces> feces) {
        mFeces = feces;
        removeAllViews();
        mViews.clear();
        for (int i = 0; i < feces.size(); i++) {
            if (feces.get(i).isClean()) {
                continue;
            }
            final ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.ic_feces);
            imageView.setTag(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    v.setVisibility(View.GONE);
                    v.setOnClickListener(null);
                    mFeces.get(position).setClean(true);
                    if (mListener != null) {
                        mListener.onclick(position);
                    }
                }
            });
            mViews.add(imageView);
            addView(imageView, new LayoutParams(mSize, mSize));
        }
        placeViews();
    }

    public void setOnWaterClik(onWaterClik listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Changing layout params inside a layout pass is not allowed, so place them afterwards.
        post(new Runnable() {
            @Override
            public void run() {
                placeViews();
            }
        });
    }

    /** Puts each image at its share of the size, kept inside the view. Needs the view's size. */
    private void placeViews() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        for (ImageView view : mViews) {
            Feces feces = mFeces.get((Integer) view.getTag());
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.leftMargin = (int) (feces.getPosX() * Math.max(0, w - mSize));
            params.topMargin = (int) (feces.getPosY() * Math.max(0, h - mSize));
            view.setLayoutParams(params);
        }
    }
}
