package com.lanrilor.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.callbacks.ToggleCallback
import app.ui.alert.ToolbarCheckedListener
import com.vinci.radio.R

/**
 * Toolbar of the inner screens: a back button, a centred title and an optional switch. Back and
 * the switch report to the screen's [ToggleCallback].
 */
class CustomToolbar : FrameLayout {

    /** Read by ToolbarCheckedListener on every switch change. */
    @JvmField
    var toggleCallback: ToggleCallback? = null

    private val checkedListener = ToolbarCheckedListener(this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar, this, true)
        findViewById<AppCompatImageView>(R.id.imageCustomToolbarBack).setOnClickListener {
            toggleCallback?.onDone()
        }
        findViewById<SwitchCompat>(R.id.switchCustomToolbar).setOnCheckedChangeListener(checkedListener)
    }

    fun setToolbarListener(listener: ToggleCallback?) {
        toggleCallback = listener
    }

    fun setCenterTitleText(text: String?) {
        findViewById<AppCompatTextView>(R.id.textCustomToolbarTitle).text = text
    }

    /** Shows the switch in the [checked] state without reporting it as a change. */
    fun setSwitchState(checked: Boolean) {
        findViewById<SwitchCompat>(R.id.switchCustomToolbar).apply {
            visibility = View.VISIBLE
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener(checkedListener)
        }
    }
}
