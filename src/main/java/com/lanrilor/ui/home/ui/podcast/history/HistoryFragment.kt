/*
 * Shows the podcast history list in a vertical RecyclerView, backed by a HistoryViewModel scoped
 * to this fragment. onCreateView inflates and binds the layout, and onActivityCreated, which
 * Android calls afterwards, hooks the adapter to the view model. Only NavigateBack events do
 * anything here, acting as a back press.
 */
package com.lanrilor.ui.home.ui.podcast.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.InjectableFragment
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.ToolbarListBinding
import app.podcast.history.HistoryViewModel
import app.podcast.history.PodcastHistoryAdapter
import com.vinci.radio.R
import javax.inject.Inject

class HistoryFragment : InjectableFragment() {
  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var historyPodcastAdapter: PodcastHistoryAdapter

  lateinit var binding: ToolbarListBinding

  /**
   * Built lazily on first access, which already happens in onCreateView, so viewModelFactory must
   * be injected before then or its lateinit read throws.
   */
  private val viewModel by viewModels<HistoryViewModel> { viewModelFactory }

  override fun handleNavigation(navigationTo: UiEvent) {
    when (navigationTo) {
      is UiEvent.NavigateBack -> activity?.onBackPressed()
      else -> Unit
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    observeViewModel(viewModel)
    // The view model receives the adapter's listener callbacks.
    historyPodcastAdapter.podcastListener = viewModel
    with(binding.list) {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = historyPodcastAdapter
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.fragment_history, container, false)
    binding = ToolbarListBinding.bind(root).also {
      it.viewModel = viewModel
      // Binding expressions follow the view's lifecycle, not the fragment's.
      it.lifecycleOwner = viewLifecycleOwner
    }

    return root
  }
}
