/*
 * Builds the podcast home screen from two horizontal category rows and three horizontal pagers for
 * favorites, history and proximity podcasts. Each list is fed by an injected adapter whose
 * listener is the activity-scoped PodcastViewModel. onCreateView binds the layout to the view
 * model. onActivityCreated wires each list once that binding exists. Navigation UiEvents become
 * NavController destinations, with the podcasts type or the category passed as Bundle arguments.
 */
package com.lanrilor.ui.home.ui.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.InjectableFragment
import app.ui.binding.PodcastLayoutBinding
import app.podcast.viewmodel.CategoryAdapter
import app.podcast.viewmodel.FavoritesPagerAdapter
import app.podcast.viewmodel.HistoryPagerAdapter
import app.podcast.viewmodel.PodcastViewModel
import app.podcast.viewmodel.ProximityPagerAdapter
import app.audio.MediaUtils.logEvent
import app.state.LoadingState
import app.state.UiEvent
import app.state.ViewModelFactory
import app.util.CoroutineUtils
import com.vinci.radio.R
import javax.inject.Inject

class PodcastFragment : InjectableFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var favoritesPagerAdapter: FavoritesPagerAdapter

    @Inject
    lateinit var historyPagerAdapter: HistoryPagerAdapter

    @Inject
    lateinit var proximityPagerAdapter: ProximityPagerAdapter

    @Inject
    lateinit var podcastCategoryAdapter: CategoryAdapter

    /**
     * Same type as podcastCategoryAdapter. This one feeds the native categories row and gets the
     * same view model listener.
     */
    @Inject
    lateinit var podcastCategoryNativeAdapter: CategoryAdapter

    lateinit var binding: PodcastLayoutBinding

    /**
     * PodcastStoreGetter supplies the activity's store, so the view model survives this fragment's
     * recreation. The factory is read only on first access, which happens in onCreateView.
     */
    private val viewModel: PodcastViewModel by createViewModelLazy(
        PodcastViewModel::class,
        PodcastStoreGetter(this),
        { viewModelFactory }
    )

    /**
     * Each handled event maps to exactly one destination, and unmatched events are ignored. Only
     * CategoryFragment2 logs an analytics event, before navigating.
     */
    override fun handleNavigation(navigationTo: UiEvent) {
        if (navigationTo is UiEvent.OpenHistory) {
            NavHostFragment.findNavController(this).navigate(R.id.navigation_history)
        }
        else if (navigationTo is UiEvent.ShowPodcastFavorites) {
            NavHostFragment.findNavController(this).navigate(R.id.navigation_favorites)
        }
        else if (navigationTo is UiEvent.CategoryFragment2) {
            logEvent("show_all_podcast", "podcast")

            NavHostFragment.findNavController(this)
                .navigate(
                    R.id.navigation_category,
                    bundleOf(
                        "podcasts_type_extra" to navigationTo.podcastsType
                    )
                )
        }
        else if (navigationTo is UiEvent.PlainEvent13) {
            NavHostFragment.findNavController(this).navigate(R.id.navigation_proximity)
        }
        else if (navigationTo is UiEvent.OpenCategoryDetails) {
            NavHostFragment.findNavController(this)
                .navigate(
                    R.id.navigation_details_category,
                    bundleOf(
                        "category_extra_content" to navigationTo.category
                    )
                )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // view model
        observeViewModel(viewModel)

        // category listener
        podcastCategoryAdapter.listener = viewModel
        // Horizontal, not reversed, so categories scroll left to right in one row. The native row
        // below is set up the same way.
        binding.categoriesLayout.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.categoriesLayout.recyclerView.adapter = podcastCategoryAdapter

        // category native listener
        podcastCategoryNativeAdapter.listener = viewModel
        binding.nativeCategoriesLayout.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.nativeCategoriesLayout.recyclerView.adapter = podcastCategoryNativeAdapter

        // favorites listener
        favoritesPagerAdapter.listener = viewModel
        // Every pager gets the same three steps in this order: horizontal orientation, page
        // animations off, then the adapter.
        binding.favoritesLayout.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        CoroutineUtils.disablePageAnimations(binding.favoritesLayout.pager)
        binding.favoritesLayout.pager.adapter = favoritesPagerAdapter

        // history listener
        historyPagerAdapter.listener = viewModel
        binding.historyLayout.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        CoroutineUtils.disablePageAnimations(binding.historyLayout.pager)
        binding.historyLayout.pager.adapter = historyPagerAdapter

        // proximity listener
        proximityPagerAdapter.listener = viewModel
        binding.proximityLayout.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        CoroutineUtils.disablePageAnimations(binding.proximityLayout.pager)
        binding.proximityLayout.pager.adapter = proximityPagerAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_podcast, container, false)

        binding = PodcastLayoutBinding.bind(view)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return view
    }

    /**
     * Runs on every start, including a return from another destination, so the proximity pager
     * starts again from the initial loading state each time.
     */
    override fun onStart() {
        super.onStart()

        // proximity
        viewModel.proximityState.value = LoadingState.LoadingInitial
        // The state is reset before the fetch, so a result from the fetch is not overwritten by
        // the reset.
        viewModel.fetchPodcastProximity()
    }
}
