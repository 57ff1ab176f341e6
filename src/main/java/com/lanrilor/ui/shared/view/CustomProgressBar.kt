/*
 * Tints the spinner of every instance with color_primary_dark right after construction.
 */
package com.lanrilor.ui.shared.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.vinci.radio.R

class CustomProgressBar : ProgressBar {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyTint()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        applyTint()
    }

    fun applyTint() {
        val color = ContextCompat.getColor(context, R.color.color_primary_dark)
        // MULTIPLY scales each colour channel of the drawable by the tint, so white parts take the
        // colour and dark parts stay dark. The determinate progress drawable is left untinted.
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        indeterminateDrawable.colorFilter = filter
    }

}
