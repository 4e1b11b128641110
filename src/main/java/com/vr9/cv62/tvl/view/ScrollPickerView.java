/*
 * Places items in equal slots, a seventh of the view width each, centred on the selected index,
 * and leaves the drawing of each item to a subclass's drawItem. During a touch, dragOffset holds
 * the finger's distance from the down point, so onDraw shifts every item with it. On release the
 * offset is rounded to whole slots and the selection moves and is clamped. Then both listener
 * callbacks get the new position.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picker: the selected item stands in the middle, a sideways drag moves the
 * selection by whole items and the listener is told where it stopped.
 */
public abstract class ScrollPickerView<T> extends View {

    /**
     * Items shown across the view's width.
     */
    public static final int VISIBLE_ITEMS = 7;

    public List<T> data = new ArrayList<>();
    public int selectedPosition;
    public float dragOffset;
    public float downX;
    public OnSelectedListener listener;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one item centred at x; the selected item is drawn as such.
     */
    public abstract void drawItem(Canvas canvas, T item, float x, float itemWidth, boolean selected);

    public void setData(List<T> data) {
        this.data = data;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        // Clamps to 0..size-1. With empty data the upper bound is -1, so the result is 0.
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public float getItemWidth() {
        return (float) getWidth() / VISIBLE_ITEMS;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float itemWidth = getItemWidth();
        for (int i = 0; i < data.size(); i++) {
            // Example: width 700 gives 100 px slots; with selection 3 and no drag, item 3 is
            // centred at 350 and item 4 at 450.
            float x = getWidth() / 2f + (i - selectedPosition) * itemWidth + dragOffset;
            // Skips items whose centre is more than one slot outside the view.
            if (x > -itemWidth && x < getWidth() + itemWidth) {
                drawItem(canvas, data.get(i), x, itemWidth, i == selectedPosition);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getX() - downX;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftward drag gives a negative offset and moves the selection forward. For
                // example, -230 with 100 px slots rounds 2.3 to 2 steps. A view with zero width
                // does not move.
                int steps = getItemWidth() > 0 ? Math.round(-dragOffset / getItemWidth()) : 0;
                // Cleared before setSelectedPosition so its invalidate draws the new selection
                // without the drag shift.
                dragOffset = 0;
                setSelectedPosition(selectedPosition + steps);
                if (listener != null) {
                    listener.onSelected(this, selectedPosition);
                    listener.onPositionSelected(selectedPosition);
                }
                break;
        }
        // Returning true keeps the view receiving the move and up events of the gesture.
        return true;
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);

        void onPositionSelected(int position);
    }
}
