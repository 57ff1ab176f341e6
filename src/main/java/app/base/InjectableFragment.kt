/*
 * Provides a base fragment that injects its own fields with Dagger when attached. It searches the
 * parent fragments, then the host activity, then the application for the first object implementing
 * HasAndroidInjector or HasSupportFragmentInjector. It takes that host's injector and injects this
 * fragment before calling super.onAttach. observeViewModel binds a BaseMediaViewModel's LiveData
 * streams to handler objects built around this fragment, scoped to the view lifecycle.
 * handleNavigation is an empty hook for subclasses.
 */
package app.base

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.state.UiEvent
import com.bumptech.glide.RequestManager
import app.util.CoroutineUtils
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import dagger.internal.Preconditions
import javax.inject.Inject

abstract class InjectableFragment : Fragment() {
    @Inject
    lateinit var glide: Lazy<RequestManager>
    /**
     * Reading glide before onAttach throws UninitializedPropertyAccessException. Dagger's Lazy
     * returns the same instance on every get().
     */

    fun observeViewModel(viewModel: ViewModel) {
        // Any other ViewModel type is ignored without error, since only BaseMediaViewModel exposes
        // these streams.
        if (viewModel is BaseMediaViewModel) {
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view, so
            // call this only while the view exists; the observers are removed when the view is
            // destroyed.
            CoroutineUtils.observeLiveData(viewModel.messageEvent, viewLifecycleOwner, FragmentToastForwarder(this@InjectableFragment))
            CoroutineUtils.observeLiveData(viewModel.playlistEvent, viewLifecycleOwner, FragmentDialogForwarder(this@InjectableFragment))
            CoroutineUtils.observeLiveData(viewModel.errorEvent, viewLifecycleOwner, ShowDialogHandler(this@InjectableFragment))
            CoroutineUtils.observeLiveData(viewModel.loading, viewLifecycleOwner, ActivityToggleForwarder(this@InjectableFragment))
            // Unlike the other streams, navigationEvent is observed directly with LiveData.observe
            // rather than through CoroutineUtils.
            viewModel.navigationEvent.observe(viewLifecycleOwner, ViewStateObserver(this@InjectableFragment))
            CoroutineUtils.observeLiveData(viewModel.confirmEvent, viewLifecycleOwner, DialogResultHandler(this@InjectableFragment))
            CoroutineUtils.observeLiveData(viewModel.podcastEvent, viewLifecycleOwner, ActivityStateForwarder(this@InjectableFragment))
            CoroutineUtils.observeLiveData(viewModel.musicEvent, viewLifecycleOwner, ActivityPlaybackForwarder(this@InjectableFragment))
            CoroutineUtils.observeLiveData(viewModel.actionEvent, viewLifecycleOwner, ActivityDialogForwarder(this@InjectableFragment))
        }
    }

    override fun onAttach(context: Context) {
        // Walk up the parent fragments, then the activity and the application, to find the injector host
        var fragment: Fragment = this@InjectableFragment
        var candidate: Any?
        do {
            // Each pass moves one level up; the loop stops at the first parent fragment that
            // implements either injector interface.
            val parent = fragment.parentFragment
            candidate = parent
            // With no parent left, the activity is tried and then its application; if neither
            // implements an injector interface, IllegalArgumentException names this fragment's
            // class.
            if (parent == null) {
                val hostActivity = activity
                candidate = hostActivity
                if (candidate !is HasAndroidInjector && candidate !is HasSupportFragmentInjector) {
                    candidate = hostActivity!!.application
                    if (candidate !is HasAndroidInjector && candidate !is HasSupportFragmentInjector) {
                        throw IllegalArgumentException(
                            String.format(
                                "No injector was found for %s",
                                javaClass.canonicalName
                            )
                        )
                    }
                }
                // The break leaves candidate holding either the activity or the application,
                // whichever implements an injector interface.
                break
            }
            fragment = parent
        } while (candidate !is HasAndroidInjector && candidate !is HasSupportFragmentInjector)

        val injector: AndroidInjector<in Fragment>?
        val hostClass: Class<*>
        val nullMessage: String
        // HasAndroidInjector is checked first, so a host implementing both interfaces supplies
        // androidInjector().
        when (candidate) {
            is HasAndroidInjector -> {
                injector = candidate.androidInjector()
                hostClass = candidate::class.java
                nullMessage = "%s.androidInjector() returned null"
            }
            is HasSupportFragmentInjector -> {
                injector = candidate.supportFragmentInjector()
                hostClass = candidate::class.java
                nullMessage = "%s.supportFragmentInjector() returned null"
            }
            else -> throw RuntimeException(
                String.format(
                    "%s does not implement %s or %s", candidate!!::class.java.canonicalName,
                    HasAndroidInjector::class.java.canonicalName,
                    HasSupportFragmentInjector::class.java.canonicalName
                )
            )
        }
        // Throws NullPointerException, with nullMessage formatted with the host class, if the
        // chosen host returned no injector.
        Preconditions.checkNotNull(injector, nullMessage, hostClass)

        // Logs only when DEBUG logging is enabled for this tag.
        if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
            Log.d(
                "dagger.android.support",
                String.format(
                    "An injector for %s was found in %s",
                    this@InjectableFragment::class.java.canonicalName,
                    hostClass.canonicalName
                )
            )
        }

        // Injection runs before super.onAttach, so @Inject fields such as glide are already set
        // when the base Fragment's attach step and later lifecycle callbacks run.
        injector!!.inject(this)

        super.onAttach(context)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Does nothing by default; subclasses override it to react to a UiEvent.
     */
    open fun handleNavigation(navigationTo: UiEvent) {

    }
}
