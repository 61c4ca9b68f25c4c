// Stand-in for the ZzHorizontalProgressBar library: a small working replacement, a horizontal bar
// drawn as a rounded track with a rounded filled part. No custom XML attributes.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private static final int TRACK_COLOR = 0xFFE0E0E0;
    private static final int FILL_COLOR = 0xFFFF9800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;

    public ZzHorizontalProgressBar(Context context) {
        super(context);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    /** Not clamped here: callers may set the progress before the max; drawing caps the share at 1. */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content height gives an 8dp bar.
        int height = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        mRect.set(0, 0, width, height);
        mPaint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float share = mMax > 0 ? Math.max(0f, Math.min(1f, mProgress / (float) mMax)) : 0f;
        if (share > 0) {
            mRect.set(0, 0, width * share, height);
            mPaint.setColor(FILL_COLOR);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
