/*
 * Stand-in for CrystalSeekbar of the crystal range seekbar library, which no registry serves: a bar
 * with one thumb between a minimum and a maximum value. Dragging the thumb reports the selected
 * value, rounded to a whole number. Layouts may set app:min_value, app:max_value and
 * app:min_start_value.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.norvotia.R;

public class CrystalSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float minValue, maxValue;
    /**
     * The thumb's position as a fraction of the bar: 0 is minValue, 1 is maxValue.
     */
    private float position;
    private OnSeekbarChangeListener listener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrystalSeekbar);
        minValue = a.getFloat(R.styleable.CrystalSeekbar_min_value, 0);
        maxValue = a.getFloat(R.styleable.CrystalSeekbar_max_value, 100);
        position = (a.getFloat(R.styleable.CrystalSeekbar_min_start_value, minValue) - minValue) / (maxValue - minValue);
        a.recycle();
    }

    /**
     * Reports the current value to the new listener at once, as the library does.
     */
    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.listener = listener;
        listener.valueChanged(getValue());
    }

    private Number getValue() {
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
        float x = left + position * length;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(x, y, left + length, y, paint);
        paint.setColor(0xFFC62828);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            float left = getPaddingLeft() + thumbRadius;
            float length = getWidth() - getPaddingRight() - thumbRadius - left;
            position = Math.max(0, Math.min(1, (event.getX() - left) / length));
            invalidate();
            if (listener != null) {
                listener.valueChanged(getValue());
            }
        }
        return true;
    }
}
