/*
 * Builds a tappable frame that holds an icon and a label, configured from XML attributes. Each
 * property setter pushes its value into the inflated child views or the background, so the layout
 * must be inflated before any setter runs. initAttributes inflates it first and then reads the
 * styled attributes. Touch handling dims the frame while it is pressed, as CustomButton does.
 */
package com.lanrilor.ui.shared.view

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.vinci.radio.R

class CustomImageButton : FrameLayout {

    @DrawableRes
    var buttonBackgroundDrawable: Int = R.drawable.btn_white

        set(value) {
            field = value
            setBackgroundResource(value)
        }

    var buttonText: String? = ""

        set(value) {
            field = value

            findViewById<AppCompatTextView>(R.id.textCustomImageBtn).apply {
                text = value
            }
        }

    @ColorInt
    var buttonTextColor: Int = ContextCompat.getColor(context, R.color.blue_catalina)

        set(value) {
            field = value
            findViewById<AppCompatTextView>(R.id.textCustomImageBtn).apply {
                setTextColor(value)
            }
        }

    var buttonStartDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_geo)

        set(value) {
            field = value

            findViewById<AppCompatImageView>(R.id.imageCustomImageBtn).apply {
                setImageDrawable(value)
            }
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    fun initAttributes(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.custom_image_button, this, true)

        // Values are read by index from the CustomImageButton styleable array, and the array is
        // recycled once they are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageButton)

        // Missing attributes fall back in different ways. The background falls back to btn_white,
        // and the icon and text fall back to null, which clears them. The text colour falls back
        // to 0, which is fully transparent and replaces the blue_catalina default.
        buttonBackgroundDrawable = typedArray.getResourceId(0, R.drawable.btn_white)
        buttonStartDrawable = typedArray.getDrawable(1)
        buttonTextColor = typedArray.getColor(3, 0)
        buttonText = typedArray.getString(2)

        typedArray.recycle()

        // Reassigning each property runs its setter again with the values just read.
        buttonBackgroundDrawable = buttonBackgroundDrawable
        buttonStartDrawable = buttonStartDrawable
        buttonText = buttonText
        buttonTextColor = buttonTextColor
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Alpha drops to 0.8 during enabled down or move events inside the bounds and returns to 1
        // otherwise. super still handles the click.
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
