/*
 * Attaches an OverScrollBehavior bound to the fragment's scroll view to the refresh layout, then
 * wires two HomeAnimationLambda listeners and applies the initial child alpha.
 */
package app.home.viewmodel

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lanrilor.global.helper.OverScrollBehavior
import com.lanrilor.ui.home.ui.home.HomeFragment
import unnamed.HomeAnimationLambda

class OverScrollSetup(
    private val fragment: HomeFragment
) : Runnable {
    override fun run() {
        val binding = fragment.binding
        // Throws ClassCastException unless refreshLayout's layout params are
        // CoordinatorLayout.LayoutParams, as they are for a direct child of a CoordinatorLayout.
        val layoutParams = binding.refreshLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = OverScrollBehavior(binding.scrollView)
        (layoutParams.behavior as OverScrollBehavior).apply {
            primaryScrollListener = HomeAnimationLambda(0, fragment) as (Float) -> Unit
            secondaryScrollListener = HomeAnimationLambda(1, fragment) as (Float) -> Unit
            updateChildAlpha(binding.scrollView)
        }
    }
}
