/*
 * Shows the flash info screen from the fragment_info_flash layout and binds it to a
 * ProfileViewModel made by the injected factory. NavigateBack is the only event it handles, by
 * handing it to the activity's back handling.
 */
package com.lanrilor.ui.home.ui.settings.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.InjectableFragment
import app.ui.binding.ToolbarBinding
import app.profile.viewmodel.ProfileViewModel
import app.state.UiEvent
import app.state.ViewModelFactory
import com.vinci.radio.R
import javax.inject.Inject

class InfoFlashFragment : InjectableFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built lazily by the injected factory on first use, so reading it before injection would fail
     * on the unset lateinit factory.
     */
    private val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.NavigateBack -> activity?.onBackPressed()
            else -> {}
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is called after the view exists, so events are observed only once the layout is
        // bound.
        observeViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_info_flash, container, false)
        val binding = ToolbarBinding.bind(v)
        binding.viewModel = viewModel
        // Bound LiveData then refreshes the layout only during the view's lifecycle, not the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return v
    }


}
