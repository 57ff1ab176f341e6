/*
 * Shows favorite podcasts in a vertical list bound to FavoritesViewModel. onCreateView inflates
 * and binds the layout. onActivityCreated observes the view model, makes it the adapter's listener
 * and attaches the adapter. No arguments are read and no fetch is started here. Back is the only
 * navigation handled.
 */
package com.lanrilor.ui.home.ui.podcast.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.InjectableFragment
import app.home.podcast.favorites.FavoritesViewModel
import app.home.podcast.favorites.PodcastContentAdapter
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.PlaylistListBinding
import com.vinci.radio.R
import javax.inject.Inject

class FavoritesFragment : InjectableFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var favoritesPodcastAdapter: PodcastContentAdapter

    /**
     * The factory lambda reads viewModelFactory on first access, so injection must finish before
     * the binding in onCreateView touches viewModel.
     */
    private val viewModel: FavoritesViewModel by viewModels { viewModelFactory }

    private lateinit var bind: PlaylistListBinding

    /**
     * Events other than NavigateBack are ignored.
     */
    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.NavigateBack -> activity?.onBackPressed()
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        val binding = PlaylistListBinding.bind(view)
        bind = binding
        binding.viewModel = viewModel
        // Binding to the view's lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(viewModel)
        // Row actions in the list go to the view model.
        favoritesPodcastAdapter.setPodcastListener(viewModel)
        bind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        bind.recyclerView.adapter = favoritesPodcastAdapter
    }
}
