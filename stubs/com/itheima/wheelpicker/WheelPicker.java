// Stand-in for the wheel-picker library: a plain vertical wheel; a drag moves the selection by whole items.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    /** Items shown above and below the selected one. */
    private static final int SIDE = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selected, downSelected;
    private float downY;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) { this(context, null); }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = clamp(selected);
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = clamp(position);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    private int clamp(int position) { return Math.max(0, Math.min(position, data.size() - 1)); }

    private int itemHeight() { return Math.round(paint.getTextSize() * 2); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float width = 0;
        for (Object o : data) width = Math.max(width, paint.measureText(String.valueOf(o)));
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(itemHeight() * (2 * SIDE + 1) + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, centre = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (int i = selected - SIDE; i <= selected + SIDE; i++) {
            if (i < 0 || i >= data.size()) continue;
            paint.setColor(i == selected ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(data.get(i)), x, centre + (i - selected) * itemHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag only snaps the selection by whole item heights and stops when the finger
                // lifts; nothing keeps scrolling after a fling, unlike the library's picker, which
                // scrolls on after a fling.
                int position = clamp(downSelected - Math.round((event.getY() - downY) / itemHeight()));
                if (position != selected) {
                    selected = position;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (selected != downSelected && listener != null && !data.isEmpty())
                    listener.onItemSelected(this, data.get(selected), selected);
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
