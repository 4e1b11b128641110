/*
 * Supplies ScrollPickerView's drawItem with bitmaps. The base class picks each item's centre x and
 * slot width; here the bitmap is scaled to a share of the view height, kept to its aspect ratio
 * within the slot, and faded when not selected.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A ScrollPickerView of bitmaps: the selected one is drawn full height, the others smaller and
 * faded.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {

    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawItem(Canvas canvas, Bitmap item, float x, float itemWidth, boolean selected) {
        float height = getHeight() * (selected ? 1f : 0.6f);
        // Example: in a 300 px high view, an unselected 200x100 bitmap in an 80 px slot gets
        // height 180 and width min(80, 360) = 80, so wide bitmaps are squeezed to the slot.
        // Math.max(1, ...) avoids division by zero for a zero-height bitmap.
        float width = Math.min(itemWidth, height * item.getWidth() / Math.max(1, item.getHeight()));
        float top = (getHeight() - height) / 2f;
        paint.setAlpha(selected ? 255 : 110);
        canvas.drawBitmap(item, null, new RectF(x - width / 2f, top, x + width / 2f, top + height), paint);
    }
}
