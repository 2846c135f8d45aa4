/*
 * Stand-in for CrystalRangeSeekbar of the crystal range seekbar library, which no registry serves:
 * a bar with two thumbs between a minimum and a maximum value. Dragging a thumb reports both
 * selected values, rounded to whole numbers. Layouts may set app:min_value, app:max_value,
 * app:min_start_value and app:max_start_value.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.norvotia.R;

public class CrystalRangeSeekbar extends View {

    private static final int NONE = 0, MIN = 1, MAX = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float minValue, maxValue;
    /**
     * Thumb positions as fractions of the bar: 0 is the left end (minValue), 1 the right end. They
     * stay put when the limits change, as in the library.
     */
    private float minPosition, maxPosition;
    private int dragged;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrystalRangeSeekbar);
        minValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_value, 0);
        maxValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_value, 100);
        minPosition = toPosition(a.getFloat(R.styleable.CrystalRangeSeekbar_min_start_value, minValue));
        maxPosition = toPosition(a.getFloat(R.styleable.CrystalRangeSeekbar_max_start_value, maxValue));
        a.recycle();
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    /**
     * Reports the current values to the new listener at once, as the library does.
     */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        listener.valueChanged(toValue(minPosition), toValue(maxPosition));
    }

    private float toPosition(float value) {
        return (value - minValue) / (maxValue - minValue);
    }

    private Number toValue(float position) {
        return Math.round(minValue + position * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + thumbRadius;
        float length = getWidth() - getPaddingRight() - thumbRadius - left;
        float y = getHeight() / 2f;
        float minX = left + minPosition * length, maxX = left + maxPosition * length;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(left, y, left + length, y, paint);
        paint.setColor(0xFFC62828);
        canvas.drawLine(minX, y, maxX, y, paint);
        canvas.drawCircle(minX, y, thumbRadius, paint);
        canvas.drawCircle(maxX, y, thumbRadius, paint);
    }

    /**
     * The thumb nearest the touch follows it, and neither passes the other. When both sit at the
     * same place, the direction of the first move picks the thumb.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = getPaddingLeft() + thumbRadius;
        float length = getWidth() - getPaddingRight() - thumbRadius - left;
        float position = Math.max(0, Math.min(1, (event.getX() - left) / length));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                float toMin = Math.abs(position - minPosition), toMax = Math.abs(position - maxPosition);
                dragged = minPosition == maxPosition ? NONE : toMax < toMin ? MAX : MIN;
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragged == NONE && position != minPosition) {
                    dragged = position > minPosition ? MAX : MIN;
                }
                if (dragged == MAX) {
                    maxPosition = Math.max(position, minPosition);
                } else if (dragged == MIN) {
                    minPosition = Math.min(position, maxPosition);
                }
                invalidate();
                if (listener != null) {
                    listener.valueChanged(toValue(minPosition), toValue(maxPosition));
                }
                break;
        }
        return true;
    }
}
