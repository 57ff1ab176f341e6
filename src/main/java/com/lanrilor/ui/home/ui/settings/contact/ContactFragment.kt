/*
 * Shows the contact screen from the fragment_contact layout and binds it to a HomeViewModel built
 * by the injected factory. The only event it acts on is NavigateBack, which it passes to the host
 * activity's back handling.
 */
package com.lanrilor.ui.home.ui.settings.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.InjectableFragment
import app.ui.binding.EditProfileBaseBinding
import app.home.viewmodel2.HomeViewModel
import app.state.UiEvent
import app.state.ViewModelFactory
import com.vinci.radio.R
import javax.inject.Inject

class ContactFragment : InjectableFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily on first access through the injected factory and scoped to this fragment, so
     * it must not be read before injection sets viewModelFactory.
     */
    private val viewModel: HomeViewModel by viewModels { viewModelFactory }

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.NavigateBack -> activity?.onBackPressed()
            else -> {}
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so observation starts once the binding already holds this
        // view model.
        observeViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_contact, container, false)
        val binding = EditProfileBaseBinding.bind(v)
        binding.viewModel = viewModel
        // Tying the binding to the view's lifecycle lets bound LiveData update the layout only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        return v
    }


}
