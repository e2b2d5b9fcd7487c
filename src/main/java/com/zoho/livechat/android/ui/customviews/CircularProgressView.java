package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download's progress as a ring: the share done of its maximum, or a turning arc while the size
 * is not known yet.
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float maxProgress = 100f;
    /** Whether the ring turns (the size not known yet). */
    public boolean f;
    private float startAngle;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.f = indeterminate;
        invalidate();
    }

    /**
     * Stops the turning; the ring shows the progress from now on.
     */
    public void b() {
        f = false;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (f) {
            canvas.drawArc(bounds, startAngle, 90, false, paint);
            startAngle = (startAngle + 8) % 360;
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(bounds, -90, 360 * Math.min(1f, maxProgress <= 0 ? 0 : progress / maxProgress), false, paint);
        }
    }
}
