/*
 * Shows one IconActionSheet at a time as a sliding alert. Assigning alertInfo fills the layout,
 * posts a slide-in runnable, rewires tap and touch handling and starts a main-thread timer. A tap,
 * the timer or an outside dismiss call then animates the view away and fires onNegative. The Job
 * behind every timer is cancelled on detach and renewed on the next attach.
 */
package com.lanrilor.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.android.util.extensions.onClick
import app.state.args.IconActionSheet
import app.ui.alert.AlertTouchListener
import app.ui.alert.HideChildRunnable
import app.ui.alert.SlideInAlertRunnable
import com.vinci.radio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CustomAlertInfo : FrameLayout, CoroutineScope {
    /**
     * Every coroutine launched here runs on the main thread under job, so cancelling job also
     * cancels the pending auto-close timer.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    var job: Job = Job()

    @JvmField var downY = 0f

    // The auto-close timer of the alert shown, and the last alert closed, which closes only once.
    private var timer: Job? = null
    private var closed: IconActionSheet? = null

   var alertInfo: IconActionSheet? = null
       set(value) {
           field = value
           // Stops the previous alert's timer so that it cannot close the new one.
           timer?.cancel()

           if (value == null) {
               // Child 0 is the first view the constructor inflated into this frame.
               getChildAt(DEFAULT_FLAG).visibility = View.GONE
           } else {
               findViewById<CustomTextView>(R.id.textAlertExtra).text = value.buttonText
               findViewById<CustomTextView>(R.id.textAlertSubTitle).text = value.message
               findViewById<CustomTextView>(R.id.textAlertTitle).text = value.title

               setSubTitleVisibility(value)
               setExtraTextVisibility(value)

               // A sheet without an icon keeps whatever image the previous alert set.
               value.icon?.let {
                   findViewById<AppCompatImageView>(R.id.imageAlertIcon).setImageDrawable(it)
               }

               // INVISIBLE, unlike GONE, keeps the child laid out while it waits. Posting through
               // the icon view runs the slide-in after the current main-thread work.
               getChildAt(DEFAULT_FLAG).visibility = View.INVISIBLE
               findViewById<AppCompatImageView>(R.id.imageAlertIcon).post(SlideInAlertRunnable(this))
           }

           // This listener is replaced on each assignment, so a tap acts on the sheet just set.
           // For example, a sheet with dismissable true and onPositive null runs nothing and stays
           // open, and a sheet with dismissable false ignores the tap entirely.
           findViewById<ConstraintLayout>(R.id.containerAlert).onClick {
               if (value?.dismissable == true) {
                   value.onPositive?.invoke()
               }

               if (value?.onPositive != null && value.dismissable) {
                   dismiss(value)
               }
           }

           findViewById<ConstraintLayout>(R.id.containerAlert).setOnTouchListener(
              AlertTouchListener(this))

           if (value != null) {
               // The sheet closes after 12 s for these two kinds and 10 s otherwise. A detach or
               // the next assignment before then cancels the timer.
               timer = launch {
                   // Alerts of kind 2 and 3 stay on screen longer
                   if (value.iconRes == 3 || value.iconRes == 2) {
                       delay(12000L)
                   } else {
                       delay(10000L)
                   }

                   dismiss(value)
               }
           }
       }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.custom_alert_info, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.custom_alert_info, this, true)
    }

    private fun setExtraTextVisibility(value: IconActionSheet?) {
        if (value?.buttonText == null) {
            findViewById<CustomTextView>(R.id.textAlertExtra).visibility = View.GONE
        } else {
            findViewById<CustomTextView>(R.id.textAlertExtra).visibility = View.VISIBLE
        }
    }

    private fun setSubTitleVisibility(value: IconActionSheet?) {
        if (value?.message == null) {
            findViewById<CustomTextView>(R.id.textAlertSubTitle).visibility = View.GONE
        } else {
            findViewById<CustomTextView>(R.id.textAlertSubTitle).visibility = View.VISIBLE
        }
    }

    fun dismiss(value: IconActionSheet?) {
        // A swipe reports many moves, and a timer may end after a tap: each alert closes once.
        if (value != null && value === closed) return
        closed = value
        // The whole view moves up by its own height while fading out over 300 ms, and
        // HideChildRunnable runs when the animation ends.
        animate()
            .translationY(-height.toFloat())
            .alpha(0.0f)
            .withEndAction(HideChildRunnable(this))
            .duration = 300L

        // onNegative fires at once, before the animation finishes, whether the close came from a
        // tap or a timeout.
        value?.onNegative?.invoke()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A cancelled Job can start no new coroutines, so reattaching needs a fresh one for later
        // timers.
        if (job.isCancelled) job = Job()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }
}
