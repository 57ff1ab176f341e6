/*
 * Reads two optional gradient colours from XML and paints the text with them when both are set. It
 * also drops font padding and enforces single-line mode when maxLines is 1.
 */
package com.lanrilor.ui.shared.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.vinci.radio.R

class CustomTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)

        val startColor = typedArray.getColor(1, 0)
        val endColor = typedArray.getColor(0, 0)

        // A missing attribute also reads as 0, so if either colour is absent or set to
        // transparent, the text keeps its normal colour. The gradient runs from the start colour
        // at (width, lineHeight) to the end colour at (0, 0).
        if (startColor != 0 && endColor != 0) {
            val shader = LinearGradient(width.toFloat(), lineHeight.toFloat(), 0F, 0F,
                intArrayOf(startColor, endColor), floatArrayOf(0F, 1F), Shader.TileMode.CLAMP)

            paint.shader = shader
        }

        typedArray.recycle()

        val maxLines = maxLines

        includeFontPadding = false

        if (maxLines == 1)
            isSingleLine = true
    }

}
