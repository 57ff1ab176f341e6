/*
 * Shows the podcasts of one category in a vertical list. The category arrives in the arguments
 * under the key CategoryFragment writes. Its name is copied into queryText. The two podcast
 * sources are then joined into favoritesTrigger, FetchPodcastCoroutine is launched, and the
 * adapter's listener is set to the view model. The only navigation handled here is going back.
 */
package com.lanrilor.ui.home.ui.podcast.category.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.InjectableFragment
import app.home.category.details.CategoriesObserver
import app.home.category.details.DetailsCategoryViewModel
import app.home.category.details.FetchPodcastCoroutine
import app.home.podcast.favorites.PodcastContentAdapter
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.ListScreenBinding
import com.lanrilor.data.model.home.category.CategoriesContent
import com.vinci.radio.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class DetailsCategoryFragment : InjectableFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var favoritesPodcastAdapter: PodcastContentAdapter

    /**
     * Scoped to this fragment, so a recreated view gets the same instance and its existing trigger
     * sources.
     */
    private val viewModel: DetailsCategoryViewModel by viewModels { viewModelFactory }

    private lateinit var bind: ListScreenBinding

    /**
     * Only UiEvent.Back leads anywhere; every other event is ignored.
     */
    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.Back -> activity?.onBackPressed()
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_details_category, container, false)
        bind = ListScreenBinding.bind(view)
        bind.item = glide.get()
        bind.presenter = viewModel
        // The view's lifecycle stops binding updates once the view is gone.
        bind.lifecycleOwner = viewLifecycleOwner
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument leaves categoryContent null, and the safe call below then sets
        // queryText to null as well.
        viewModel.categoryContent.value =
            arguments?.getParcelable<CategoriesContent>("category_extra_content")
        // For a category named "Comedy", queryText becomes "Comedy".
        viewModel.queryText.value = viewModel.categoryContent.value?.name
        // Both sources feed one trigger, so a change to either list re-runs CategoriesObserver.
        // A recreated view finds the surviving view model's sources still added; they are removed
        // first, as adding one again with a new observer throws.
        viewModel.favoritesTrigger.apply {
            removeSource(viewModel.podcasts)
            removeSource(viewModel.categoryPodcasts)
            addSource(viewModel.podcasts, CategoriesObserver(viewModel))
            addSource(viewModel.categoryPodcasts, CategoriesObserver(viewModel))
        }
        // Launched only after the category and both trigger sources are in place; it runs in the
        // view model's scope, so leaving the view does not cancel it.
        viewModel.viewModelScope.launch(block = FetchPodcastCoroutine(viewModel))
        observeViewModel(viewModel)
        favoritesPodcastAdapter.setPodcastListener(viewModel)
        // Items stack vertically, one per row.
        bind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        bind.recyclerView.adapter = favoritesPodcastAdapter
    }
}
