/*
 * Lays the tick texts out as evenly spaced ticks and keeps each thumb as a tick index, leftIndex
 * and, in mode 2, rightIndex. A touch finds the nearest tick. ACTION_DOWN picks which thumb is
 * dragged, and down and move go through moveThumb, which clamps the thumb and tells the listener.
 * setTickMarkTextArray resets both thumbs from the current mode, so the mode should be set before
 * the texts. The indicator is drawn only while a drag is under way.
 */
package com.zoho.livechat.android.ui.customviews.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A slider over a row of tick marks (their texts are the values): one thumb (mode 1) or two that
 * bound a range (mode 2, at least the range interval apart). A thumb snaps to the nearest tick;
 * while it is dragged, an indicator over it shows its tick's text. {@code l} is the colour of the
 * chosen part of the track and {@code m} that of the rest; {@code d()} redraws with them.
 */
public class RangeSeekBar extends View {
    public int seekBarMode = 1;
    public String[] tickTexts = new String[0];
    /**
     * Rounded to a whole number of ticks when a thumb moves.
     */
    public float rangeInterval;
    /**
     * The indicator is drawn only when this is 1.
     */
    public int indicatorShowMode;
    public int indicatorBackgroundColor;
    public int l;
    public int m;
    public int dotColor;
    public int dotColorLight;
    public int progressHeight = 8;
    public Drawable thumbDrawable;
    /**
     * Indices into tickTexts; mode 1 uses only leftIndex.
     */
    public int leftIndex;
    public int rightIndex;
    /**
     * The tick index of the thumb being dragged, not which thumb it is; -1 when no drag is under
     * way.
     */
    public int dragging = -1;
    public a_2 listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Hears the thumbs move: the values at the left and the right thumb (the same in mode 1).
     */
    public interface a_2 {
        default void onRangeChanged(RangeSeekBar view, String left, String right, boolean fromUser) {
        }
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp, so the track and the indicator above it have room.
        setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));
    }

    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        d();
    }

    public void setTickMarkTextArray(String[] texts) {
        tickTexts = texts;
        leftIndex = 0;
        // In mode 2 the right thumb starts at the last tick, for example 4 with 5 texts; with no
        // texts, or in mode 1, it starts at 0.
        rightIndex = seekBarMode == 2 ? Math.max(0, texts.length - 1) : 0;
        d();
    }

    public void setRangeInterval(float interval) {
        // This changes no position and draws nothing; it counts only from the next move.
        rangeInterval = interval;
    }

    public void setIndicatorShowMode(int mode) {
        indicatorShowMode = mode;
    }

    public void setIndicatorBackgroundColor(int color) {
        indicatorBackgroundColor = color;
    }

    public void setDotColor(int color) {
        dotColor = color;
        d();
    }

    public void setDotColorLight(int color) {
        dotColorLight = color;
        d();
    }

    public void setProgressHeight(int height) {
        progressHeight = height;
        d();
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        d();
    }

    public void setOnRangeChangeListener(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Redraws the slider with its current colours.
     */
    public void d() {
        invalidate();
    }

    /**
     * The value at each thumb, left first.
     */
    public ArrayList<String> getValues() {
        ArrayList<String> values = new ArrayList<>();
        // With no ticks the list is empty; touches are ignored then, so moveThumb never reads it.
        if (tickTexts.length == 0) {
            return values;
        }
        values.add(tickTexts[leftIndex]);
        if (seekBarMode == 2) {
            values.add(tickTexts[rightIndex]);
        }
        return values;
    }

    public float thumbRadius() {
        // A 144 px high view has a thumb radius of 24 px.
        return getHeight() / 6f;
    }

    public float tickX(int index) {
        float start = thumbRadius();
        float width = getWidth() - 2 * start;
        // With width 300 and radius 24 the track spans 252 px, so 4 ticks sit at 24, 108, 192 and
        // 276; one tick or none sits at the start.
        return tickTexts.length < 2 ? start : start + width * index / (tickTexts.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track sits two thirds down, which leaves the space above for the indicator.
        float y = getHeight() * 2 / 3f;
        float half = progressHeight / 2f;
        paint.setColor(m);
        canvas.drawRect(tickX(0), y - half, tickX(Math.max(0, tickTexts.length - 1)), y + half, paint);
        // Mode 1 marks the part from the first tick up to its single thumb.
        int from = seekBarMode == 2 ? leftIndex : 0;
        int to = seekBarMode == 2 ? rightIndex : leftIndex;
        paint.setColor(l);
        canvas.drawRect(tickX(from), y - half, tickX(to), y + half, paint);
        for (int i = 0; i < tickTexts.length; i++) {
            // Dots inside the chosen span use the light colour.
            paint.setColor(i >= from && i <= to ? dotColorLight : dotColor);
            canvas.drawCircle(tickX(i), y, half, paint);
        }
        drawThumb(canvas, leftIndex, y);
        if (seekBarMode == 2) {
            drawThumb(canvas, rightIndex, y);
        }
    }

    public void drawThumb(Canvas canvas, int index, float y) {
        float x = tickX(index);
        float r = thumbRadius();
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(Math.round(x - r), Math.round(y - r), Math.round(x + r), Math.round(y + r));
            thumbDrawable.draw(canvas);
        } else {
            paint.setColor(l);
            canvas.drawCircle(x, y, r, paint);
        }
        // In mode 1, dragging keeps the index the thumb had at ACTION_DOWN, so any drag under way
        // counts as dragging its only thumb.
        boolean thumbDragged = dragging == index || (dragging >= 0 && seekBarMode == 1);
        if (indicatorShowMode == 1 && thumbDragged && tickTexts.length > 0) {
            String text = tickTexts[index];
            paint.setTextSize(r * 1.4f);
            float w = paint.measureText(text) + r;
            // The indicator box runs from the top of the view down to just above the thumb.
            RectF box = new RectF(x - w / 2, 0, x + w / 2, y - r * 1.5f);
            paint.setColor(indicatorBackgroundColor);
            canvas.drawRoundRect(box, r / 2, r / 2, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(text, x - paint.measureText(text) / 2, box.bottom - r / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tickTexts.length == 0) {
            return false;
        }
        int nearest = 0;
        for (int i = 1; i < tickTexts.length; i++) {
            // On a tie the lower index is kept.
            if (Math.abs(tickX(i) - event.getX()) < Math.abs(tickX(nearest) - event.getX())) {
                nearest = i;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // On a tie the left thumb is taken; when both thumbs share a tick, moveThumb then
                // lets the drag go right only to a higher tick.
                boolean right = seekBarMode == 2 && Math.abs(nearest - rightIndex) < Math.abs(nearest - leftIndex);
                dragging = right ? rightIndex : leftIndex;
                // fall through: the thumb moves to the touched tick
            case MotionEvent.ACTION_MOVE:
                moveThumb(nearest);
                break;
            default:
                // Up and cancel end the drag; the redraw hides the indicator.
                dragging = -1;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Moves the dragged thumb to the given tick, keeping a range at least the interval wide.
     */
    public void moveThumb(int index) {
        // With a gap of 1 and the left thumb at 2, dragging the right thumb to 1 leaves it at 3,
        // clamped to the last tick. The left thumb likewise stops at rightIndex minus the gap and
        // never goes below 0.
        int gap = Math.round(rangeInterval);
        if (seekBarMode != 2) {
            leftIndex = index;
        } else if (dragging == rightIndex && (dragging != leftIndex || index > leftIndex)) {
            rightIndex = Math.max(index, leftIndex + gap);
            rightIndex = Math.min(rightIndex, tickTexts.length - 1);
            // dragging follows the thumb's new index, so the next move and the indicator still
            // find it.
            dragging = rightIndex;
        } else {
            leftIndex = Math.min(index, rightIndex - gap);
            leftIndex = Math.max(leftIndex, 0);
            dragging = leftIndex;
        }
        invalidate();
        if (listener != null) {
            ArrayList<String> values = getValues();
            // In mode 1 the list has one entry, so both values passed are the same.
            listener.onRangeChanged(this, values.get(0), values.get(values.size() - 1), true);
        }
    }
}
