/*
 * Draws its children turned by a multiple of 90 degrees. setViewRotation stores the turn as a
 * count of quarter turns in rotation. onMeasure swaps width and height for odd counts so the
 * view's box fits the turned content, and dispatchDraw transforms the canvas before the children
 * draw.
 */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that rotates its content in steps of 90 degrees.
 */
public class RotationLayout extends FrameLayout {

    // Number of quarter turns applied to the content, set by setViewRotation.
    public int rotation;

    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (rotation == 0) {
            super.dispatchDraw(canvas);
            return;
        }

        if (rotation == 1) {
            canvas.translate(getWidth(), 0);
            canvas.rotate(90, getWidth() / 2, 0);
            canvas.translate(getHeight() / 2, getWidth() / 2);
        } else if (rotation == 2) {
            canvas.rotate(180, getWidth() / 2, getHeight() / 2);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(270, getWidth() / 2, 0);
            canvas.translate(getHeight() / 2, -getWidth() / 2);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For odd counts the children are measured with the specs swapped, and the result is then
        // swapped back to size the turned box.
        if (rotation == 1 || rotation == 3) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setViewRotation(int viewRotation) {
        // Reduces degrees to quarter turns, truncating: -90 becomes 270 and so 3, 450 becomes 90
        // and so 1, and 45 becomes 0.
        this.rotation = ((viewRotation + 360) % 360) / 90;
    }
}
