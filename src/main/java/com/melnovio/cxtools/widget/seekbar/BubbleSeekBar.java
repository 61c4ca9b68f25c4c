/*
 * Draws the progress value in a rounded bubble above the thumb. The constructor turns dp sizes
 * into pixels, sets up the two paints and enlarges the top padding, so the bar itself is drawn
 * below a strip kept for the bubble. onDraw lets SeekBar draw first. It then finds the thumb's
 * horizontal centre, sizes the bubble to fit the text and keeps it inside the view.
 */
package com.melnovio.cxtools.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.melnovio.cxtools.R;

/**
 * A SeekBar that draws its current progress in a small bubble above the thumb. The top padding
 * grows by the bubble's height to make room for it.
 */
public class BubbleSeekBar extends SeekBar {

    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBubble = new RectF();
    private final Rect mTextBounds = new Rect();
    /**
     * Height of the bubble in px, also its minimum width and twice its corner radius.
     */
    private final float mBubbleHeight;
    /**
     * Horizontal space on each side of the text inside the bubble.
     */
    private final float mBubblePadding;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBubbleHeight = 22 * density;
        mBubblePadding = 6 * density;
        mBubblePaint.setColor(getResources().getColor(R.color.dlg_button_bg));
        mTextPaint.setColor(getResources().getColor(R.color.dlg_button_text));
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // At density 2 this adds 44 + 8 = 52 px to the padding from the layout.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (mBubbleHeight + 4 * density),
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        float centerX;
        if (thumb != null) {
            // Thumb bounds are relative to the track, so adding the left padding and subtracting
            // the thumb offset turns them into view coordinates.
            centerX = getPaddingLeft() - getThumbOffset() + thumb.getBounds().exactCenterX();
        } else {
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Without a thumb, progress is scaled over the padded width: 25 of 100 on 400 px gives
            // 100 px past the left padding. A max of 0 keeps it at the left padding.
            centerX = getPaddingLeft() + (getMax() > 0 ? available * getProgress() / (float) getMax() : 0);
        }
        String text = String.valueOf(getProgress());
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        // The width fits the text plus padding but is never less than the height, so a short value
        // like "5" gets a circle.
        float width = Math.max(mBubbleHeight, mTextBounds.width() + 2 * mBubblePadding);
        // Clamped so the bubble stays between 0 and the view's width.
        float left = Math.max(0, Math.min(getWidth() - width, centerX - width / 2));
        mBubble.set(left, 0, left + width, mBubbleHeight);
        canvas.drawRoundRect(mBubble, mBubbleHeight / 2, mBubbleHeight / 2, mBubblePaint);
        // Subtracting the centre y of the text bounds puts the middle of the glyphs on the middle
        // of the bubble.
        canvas.drawText(text, mBubble.centerX(), mBubble.centerY() - mTextBounds.exactCenterY(), mTextPaint);
    }
}
