/*
 * Drives an overscroll effect on the children of a NestedScrollView from nested scroll callbacks.
 * onStartNestedScroll clears pending animations and resets the state, onNestedScroll fades two
 * inner views and shifts every child by a damped offset, and onStopNestedScroll or a fling
 * animates the children back. The animating flag is shared between these callbacks and blocks
 * further offset changes while the children return to rest. Listeners receive a scroll ratio and a
 * scale factor.
 */
package com.lanrilor.global.helper

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.state.OverScrollListener
import androidx.core.view.ViewCompat

class OverScrollBehavior(scrollViewHomeContainer: NestedScrollView) : CoordinatorLayout.Behavior<View>() {
    var primaryScrollListener: ((Float) -> Unit)? = null
    @JvmField var secondaryScrollListener: ((Float) -> Unit)? = null
    val scrollView = scrollViewHomeContainer
    /**
     * Starts as true, so no overscroll offset is applied until the first onStartNestedScroll sets
     * it to false.
     */
    var animating = true
    /**
     * Overscroll accumulated in pixels during the current gesture, and reset at the start of each
     * one.
     */
    var offset = 0

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        offset = 0
        animating = false
        val childCount = scrollView.childCount
        if (childCount > 0) {
            var pos = 0
            while (true) {
                val view = scrollView.getChildAt(pos)
                view.clearAnimation()
                if (pos + 1 >= childCount) break else {
                    val i = pos + 1
                    pos = i
                }
            }
        }
        // Every nested scroll is accepted, whatever its axes.
        return true
    }

    /**
     * A fling is consumed only while the children are displaced; otherwise it passes through to
     * normal scrolling.
     */
    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float) = if (offset == 0) false else {
        animateToRest()
        true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        animateToRest()
    }

    // Animates every child back to its resting translation
    fun animateToRest() {
        animating = true
        // Only the first child's translation is checked, and animating stays true even when
        // nothing moves.
        if (scrollView.getChildAt(0).translationY.toInt() == 0) return
        val childCount = scrollView.childCount
        if (childCount > 0) {
            var pos = 0
            while (true) {
                val view = scrollView.getChildAt(pos)
                view.clearAnimation()
                ViewCompat.animate(view).apply {
                    translationY(0f)
                    setInterpolator(AccelerateDecelerateInterpolator())
                    // The update listener is attached only to the first child's animation, so it
                    // fires once per frame rather than once per child.
                    if (pos == 0) setUpdateListener(OverScrollListener(this@OverScrollBehavior, view, scrollView))
                    this@OverScrollBehavior.let { _ -> start() }
                }
                if (pos + 1 >= childCount) break else {
                    val i = pos + 1
                    pos = i
                }
            }
        }
    }

    fun updateChildAlpha(group: NestedScrollView) {
        val firstChild = (group.getChildAt(0) as ViewGroup).getChildAt(0)
        val thirdChild = (group.getChildAt(0) as ViewGroup).getChildAt(2)
        // The first inner view fades over 40% of the combined height, and the third over 90%. For
        // example, with heights of 300 and 200 and a scrollY of 100, the first view's alpha is
        // 0.5, the third's is about 0.78, normRatio is about 0.22 and the secondary listener
        // receives about 1.04.
        var totalScrollRangeFirst = (firstChild.height + thirdChild.height) * 0.40f
        var totalScrollRangeSecond = (firstChild.height + thirdChild.height) * 0.90f
        var totalScrollRange: Float = (firstChild.height + thirdChild.height) * 0.9f

        val normalizedDistance = group.scrollY.toFloat()
        firstChild.alpha = 1 - normalizedDistance / totalScrollRangeFirst
        thirdChild.alpha = 1 - normalizedDistance / totalScrollRangeSecond
        val normRatio = normalizedDistance / totalScrollRange
        primaryScrollListener?.invoke(normRatio)
        secondaryScrollListener?.invoke(1 + (normRatio * 0.2f))
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View,
                                dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
                                type: Int, consumed: IntArray) {
        // The fade is updated only when some vertical scroll was actually consumed.
        if (dyConsumed > 0 || dyConsumed < 0) updateChildAlpha(scrollView)

        // Overscroll: shift the children by a damped offset
        if (!(dyUnconsumed == 0 || animating)) {
            // Integer division damps the pull: a dyUnconsumed of -10 adds 2 to offset, since -10/4
            // truncates to -2. With an offset of 30 and a view height of 900, the scale is 1 +
            // 30/300 × 0.2 = 1.02.
            offset -= dyUnconsumed / 4
            val scale = 1 + (offset / (scrollView.height / 3f)) * 0.2f
            secondaryScrollListener?.invoke(scale)
            val childCount = scrollView.childCount
            if (childCount > 0) {
                var pos = 0
                while (true) {
                    val view = scrollView.getChildAt(pos)
                    // Every child gets the same translation, so the content moves as one block.
                    view.translationY = offset.toFloat()
                    if (pos + 1 >= childCount) break else {
                        val i = pos + 1
                        pos = i
                    }
                }
            }
        }
    }
}
