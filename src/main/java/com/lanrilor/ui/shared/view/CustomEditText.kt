/*
 * Switches the field to single-line input when it is created through the three-argument
 * constructor with maxLines already 1.
 */
package com.lanrilor.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText: AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (maxLines == 1) {
            isSingleLine = true
        }
    }

}
