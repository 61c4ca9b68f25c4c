/*
 * Shows a set of tappable bubbles that bob up and down. setWaters rebuilds the whole set: it
 * cancels and forgets every bob animator, removes all children, then makes one TextView per item,
 * tags it with its list index and gives it an endlessly reversing translationY animator. The
 * animator starts at once only if the view is already attached. placeViews positions the bubbles
 * from POSITIONS scaled by the free space, both right after setWaters and, posted, after each size
 * change. mAnimators is the shared state: attaching starts every animator, detaching cancels them,
 * and animRemoveView drops a bubble's entry when its fade ends.
 */
package com.melnovio.cxtools.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.bean.FloatThing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Floating bubbles of feed (type 1) and coins (type 0), spread over the view and bobbing gently.
 * A tap reports the item's index and its bubble; animRemoveView fades the bubble out and removes
 * it.
 */
public class FloatView extends FrameLayout {

    /**
     * Receives the tapped bubble's index in the list last given to setWaters, together with the
     * bubble view.
     */
    public interface onWaterClik {
        void onclick(int position, View view);
    }

    /**
     * Side of each square bubble in dp. It is converted to pixels once in the constructor and also
     * subtracted from the view size to get the free space that positions scale.
     */
    private static final int BUBBLE_SIZE_DP = 60;

    /** Shares of the free width and height, one pair per bubble, reused when there are more. */
    private static final float[][] POSITIONS = {
            {0.05f, 0.20f}, {0.30f, 0.00f}, {0.95f, 0.15f},
            {0.65f, 0.05f}, {0.10f, 0.75f}, {0.90f, 0.70f}
    };

    /**
     * Bubbles still shown, in creation order. placeViews lays out only these, so removed bubbles
     * are left alone.
     */
    private final List<TextView> mViews = new ArrayList<>();
    /**
     * Bob animator of each shown bubble, keyed by the bubble view itself.
     */
    private final Map<View, ObjectAnimator> mAnimators = new HashMap<>();
    private onWaterClik mListener;
    private final int mSize;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 3, 60 dp gives 180 px.
        mSize = (int) (BUBBLE_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    public void setWaters(List<FloatThing> things) {
        // Old animators are cancelled before the map is cleared, because afterwards nothing could
        // reach them to stop their infinite repeat.
        for (ObjectAnimator animator : mAnimators.values()) {
            animator.cancel();
        }
        mAnimators.clear();
        removeAllViews();
        mViews.clear();
        for (int i = 0; i < things.size(); i++) {
            FloatThing thing = things.get(i);
            TextView bubble = new TextView(getContext());
            bubble.setBackgroundResource(R.drawable.dlg_bg_bubble);
            bubble.setGravity(Gravity.CENTER);
            bubble.setTextColor(getResources().getColor(R.color.dlg_bubble_text));
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (thing.getType() == 1) {
                bubble.setText(thing.getNumber() + "g\n饲料");
            } else {
                bubble.setText(thing.getNumber() + "\n金币");
            }
            // The list index is the tag. Both the click handler and placeViews read it back as an
            // Integer, and removals never renumber it.
            bubble.setTag(i);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onclick((Integer) v.getTag(), v);
                    }
                }
            });
            mViews.add(bubble);
            addView(bubble, new LayoutParams(mSize, mSize));

            // The bubble moves 8 dp above and below its laid-out place, for example ±24 px at
            // density 3.
            float amplitude = 8 * getResources().getDisplayMetrics().density;
            ObjectAnimator bob = ObjectAnimator.ofFloat(bubble, "translationY", -amplitude, amplitude);
            // The period varies with the index so neighbouring bubbles do not bob in step: 1500,
            // 1800 or 2100 ms for i % 3 equal to 0, 1 or 2.
            bob.setDuration(1500 + (i % 3) * 300);
            bob.setRepeatCount(ValueAnimator.INFINITE);
            bob.setRepeatMode(ValueAnimator.REVERSE);
            mAnimators.put(bubble, bob);
            // If the view is not attached yet, onAttachedToWindow starts this animator instead.
            if (isAttachedToWindow()) {
                bob.start();
            }
        }
        // This does nothing while the view has no size; the call that onSizeChanged posts covers
        // that case.
        placeViews();
    }

    public void setOnWaterClik(onWaterClik listener) {
        mListener = listener;
    }

    /** Shrinks and fades the bubble, then removes it from this view. */
    public void animRemoveView(final View view) {
        // Dropping the listener first keeps a second tap during the 500 ms fade from reporting the
        // same bubble again.
        view.setOnClickListener(null);
        view.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Cleanup runs only when the fade ends, so the bubble keeps bobbing while it
                // shrinks.
                ObjectAnimator bob = mAnimators.remove(view);
                if (bob != null) {
                    bob.cancel();
                }
                mViews.remove(view);
                removeView(view);
            }
        }).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator animator : mAnimators.values()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Infinite animators keep running on their own, so they stop with the view.
        for (ObjectAnimator animator : mAnimators.values()) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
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

    /**
     * Example: index 7 in a 1080 px wide view with 180 px bubbles. 7 % 6 picks {0.30, 0.00} and 7
     * / 6 gives a shift of 0.08. The left margin is then 0.38 × 900 = 342 px.
     */
    private void placeViews() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        for (TextView view : mViews) {
            int index = (Integer) view.getTag();
            float[] position = POSITIONS[index % POSITIONS.length];
            // From the second round on, shift a little so bubbles don't cover each other exactly.
            float shift = 0.08f * (index / POSITIONS.length);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // Capping the fraction at 1 keeps a bubble from passing the right or bottom edge.
            // Math.max keeps margins from going negative when the view is smaller than a bubble.
            params.leftMargin = (int) (Math.min(1f, position[0] + shift) * Math.max(0, w - mSize));
            params.topMargin = (int) (Math.min(1f, position[1] + shift) * Math.max(0, h - mSize));
            view.setLayoutParams(params);
        }
    }
}
