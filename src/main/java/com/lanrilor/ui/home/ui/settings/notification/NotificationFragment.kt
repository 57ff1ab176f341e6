/*
 * Shows the notification settings screen. onCreateView inflates the layout and binds the
 * SettingsViewModel to the toolbar binding, with the view lifecycle as owner. Once the activity
 * exists, observeViewModel routes the view model's UiEvents to handleNavigation, where PlainEvent1
 * leaves the screen through the activity's back handling. viewModelFactory must be injected before
 * viewModel is first read, because the lazy delegate calls the factory at that moment.
 */
package com.lanrilor.ui.home.ui.settings.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.InjectableFragment
import app.home.settings.notification.SettingsViewModel
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.ToolbarBinding2
import com.vinci.radio.R
import javax.inject.Inject

class NotificationFragment : InjectableFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<SettingsViewModel> { viewModelFactory }

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.PlainEvent1 -> {
                activity?.onBackPressed()
            }
            // The other events are not this screen's.
            else -> {}
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        ToolbarBinding2.bind(view).apply {
            this.viewModel = this@NotificationFragment.viewModel
            // Without a lifecycle owner, LiveData used in the layout's binding expressions would
            // not refresh the views.
            lifecycleOwner = viewLifecycleOwner
        }
        return view
    }
}
