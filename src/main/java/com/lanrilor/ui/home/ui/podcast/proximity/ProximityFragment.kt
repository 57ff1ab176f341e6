/*
 * Lists podcasts for the proximity screen in a vertical RecyclerView driven by a fragment-scoped
 * ProximityViewModel. The layout is inflated and data-bound in onCreateView, and onActivityCreated
 * then registers the view model as the adapter's listener and attaches the adapter. Navigation
 * handles only NavigateBack, mapped to the activity's back press.
 */
package com.lanrilor.ui.home.ui.podcast.proximity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.InjectableFragment
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.PodcastListBinding2
import app.home.podcast.favorites.PodcastContentAdapter
import app.history.list.ProximityViewModel
import com.vinci.radio.R
import javax.inject.Inject

class ProximityFragment : InjectableFragment() {
  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var podcastAdapter: PodcastContentAdapter

  /**
   * Set in onCreateView; any read before that throws, so it is only used from onActivityCreated
   * onward.
   */
  private lateinit var bind: PodcastListBinding2

  /**
   * The first access in onCreateView needs viewModelFactory to be injected already.
   */
  private val viewModel by viewModels<ProximityViewModel> { viewModelFactory }

  override fun handleNavigation(navigationTo: UiEvent) {
    when (navigationTo) {
      is UiEvent.NavigateBack -> activity?.onBackPressed()
      else -> Unit
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    observeViewModel(viewModel)
    podcastAdapter.setPodcastListener(viewModel)
    with(bind.recyclerView) {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = podcastAdapter
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment system adds the returned view itself.
    val root = inflater.inflate(R.layout.fragment_proximity, container, false)
    bind = PodcastListBinding2.bind(root).also {
      it.viewModel = viewModel
      it.lifecycleOwner = viewLifecycleOwner
    }

    return root
  }
}
