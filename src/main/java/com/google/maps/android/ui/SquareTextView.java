package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView with enforced square dimensions. The smallest dimension will be expanded
 * in order to meet the largest.
 */
public class SquareTextView extends androidx.appcompat.widget.AppCompatTextView {

    // Extra size added on each axis; the content is shifted by half of it to stay centered.
    public int offsetY = 0;
    public int offsetX = 0;

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        // Uses the offsets from the last onMeasure. Halving them keeps the content centered inside
        // the enlarged square.
        canvas.translate(offsetX / 2, offsetY / 2);

        super.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int dimension = Math.max(width, height);

        // A 40x30 measurement becomes 40x40 with offsetY 10, so draw shifts the text down by 5 to
        // center it. Equal sides leave both offsets at 0.
        if (width > height) {
            offsetY = width - height;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = height - width;
        }
        setMeasuredDimension(dimension, dimension);
    }
}
