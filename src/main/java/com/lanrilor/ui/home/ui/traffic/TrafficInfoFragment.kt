/*
 * Shows traffic information for a zone. Its InfoViewModel is scoped to the activity, so other
 * fragments of the same activity share the instance. onCreateView binds the views and
 * onActivityCreated gives the view model to the injected InfoGroupAdapter before attaching it.
 * onStart registers the view model as a location listener, seeds the selected zone, header
 * background and location name from the helper's current zone, and starts two coroutines. onStop
 * undoes the listener registration and cancels the state job.
 */
package com.lanrilor.ui.home.ui.traffic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.InjectableFragment
import app.home.traffic.fetchInfoList
import app.home.traffic.fetchTrafficInfoState
import app.home.traffic.InfoGroupAdapter
import app.home.traffic.InfoViewModel
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.InfoFragmentBinding
import com.lanrilor.ui.home.MainActivity
import com.vinci.radio.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class TrafficInfoFragment : InjectableFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var infoAdapter: InfoGroupAdapter

    private val viewModel by activityViewModels<InfoViewModel> { viewModelFactory }

    lateinit var binding: InfoFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(viewModel)
        infoAdapter.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = infoAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_info, container, false)
        binding = InfoFragmentBinding.bind(view)
        binding.listViewModel = viewModel
        binding.viewModel = glide.get()
        binding.lifecycleOwner = viewLifecycleOwner
        return view
    }

    override fun onStart() {
        super.onStart()
        viewModel.locationHelper.addLocationListener(viewModel)
        viewModel.selectedZone.value = viewModel.locationHelper.currentZone
        // A quality of true gives green and false gives orange. A null zone, zoneInfo or quality
        // falls through the elvis operator to red.
        viewModel.headerBackground.value = viewModel.selectedZone.value?.zoneInfo?.quality?.let {
            when (it) {
                true -> R.drawable.bg_info_green_header
                false -> R.drawable.bg_info_orange_header
            }
        } ?: R.drawable.bg_info_red_header
        // Becomes null when there is no current zone or it has no info.
        viewModel.locationName.value = viewModel.selectedZone.value?.zoneInfo?.content
        // The job is stored so that onStop can cancel it. It runs in the context returned by
        // schedulerProvider.io().
        viewModel.stateJob =
            viewModel.viewModelScope.launch(viewModel.schedulerProvider.io()) { fetchTrafficInfoState(viewModel) }
        // This job is not stored, so onStop leaves it running; it lasts as long as viewModelScope.
        viewModel.viewModelScope.launch { viewModel.fetchInfoList() }
    }

    /** The toolbar's back arrow asks for the home tab, which the main screen opens. */
    override fun handleNavigation(navigationTo: UiEvent) {
        (activity as? MainActivity)?.handleNavigation(navigationTo)
    }

    override fun onStop() {
        // Mirrors onStart, so the view model stops getting location updates and state fetches
        // while the screen is not visible.
        viewModel.stateJob?.cancel()
        viewModel.locationHelper.removeLocationListener(viewModel)
        super.onStop()
    }
}
