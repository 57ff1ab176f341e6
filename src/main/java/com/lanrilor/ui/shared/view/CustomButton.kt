/*
 * Dims a standard button while a press is in progress inside its bounds.
 */
package com.lanrilor.ui.shared.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton

class CustomButton: AppCompatButton {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Alpha is 0.8 only for enabled down or move events inside the view, and an up, a cancel
        // or a move outside restores it to 1. The event still goes to super, so clicks work as
        // before.
        val rect = RectF(0F, 0F, width.toFloat(), height.toFloat())

        with(event) {
            alpha = if (rect.contains(x, y) && (action == MotionEvent.ACTION_DOWN ||
                            action == MotionEvent.ACTION_MOVE) &&
                    isEnabled) {

                0.8F
            } else {
                1F
            }
        }

        return super.onTouchEvent(event)
    }

}
