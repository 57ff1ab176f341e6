/*
 * Shows podcast categories in a three-column grid, turns a category choice into navigation to the
 * details screen, and starts a category fetch for the podcast source named in the arguments.
 * onCreateView inflates the layout and binds it to the view model. onActivityCreated then makes
 * the view model the adapter's listener and sends search query changes to a CategoryFilter. Only
 * when arguments exist does it set playbackMode and then launch FetchCategoriesCoroutine. A chosen
 * category travels under "category_extra_content", the key DetailsCategoryFragment reads.
 */
package com.lanrilor.ui.home.ui.podcast.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.audio.MediaUtils
import app.base.InjectableFragment
import app.media.PodcastSource
import app.podcast.category.CategoriesAdapter
import app.podcast.category.CategoriesViewModel
import app.podcast.category.CategoryFilter
import app.podcast.category.FetchCategoriesCoroutine
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.SearchBinding
import app.util.observeNonNull
import com.lanrilor.data.model.home.category.CategoriesContent
import com.vinci.radio.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class CategoryFragment : InjectableFragment() {

    companion object {
        const val DEFAULT_INDEX2 = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var categoryPodcastAdapter: CategoriesAdapter

    /**
     * The view model is fragment-scoped and outlives view recreation; the factory lambda runs on
     * first access, so viewModelFactory must already be injected then.
     */
    val viewModel: CategoriesViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bind: SearchBinding

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.NavigateBack -> activity?.onBackPressed()
            is UiEvent.OpenCategoryDetails -> {
                // The category goes in the bundle under the key DetailsCategoryFragment reads
                // back.
                findNavController().navigate(
                    R.id.navigation_details_category,
                    bundleOf("category_extra_content" to navigationTo.category)
                )
                // The event is logged after navigating, with the category id sent as a string, for
                // example id 7 becomes "7".
                MediaUtils.logEvent(
                    "choice_category_podcast",
                    "podcast",
                    navigationTo.category.id.toString()
                )
            }
            // Other events are not this screen's.
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        val binding = SearchBinding.bind(view)
        bind = binding
        binding.viewModel = viewModel
        // Using the view's lifecycle stops binding updates when the view is destroyed, even if the
        // fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(viewModel)
        categoryPodcastAdapter.categoryListener = viewModel
        // With three columns, seven categories fill two full rows and leave one item on a third
        // row.
        bind.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        bind.recyclerView.adapter = categoryPodcastAdapter
        // Each search query change is handed to a new CategoryFilter built with this fragment,
        // observed only while the view lives.
        viewModel.searchQuery.observeNonNull(
            viewLifecycleOwner,
            CategoryFilter(this),
        )
        // With no arguments, no source is set and no fetch is launched.
        arguments?.let { bundle ->
            // Unknown or missing types fall back to replays
            val type = bundle.getString("podcasts_type_extra")?.let {
                PodcastSource.byKey[it]
            } ?: PodcastSource.REPLAY
            // Only the native source changes the toolbar title; every other source keeps the
            // layout's own title.
            if (type == PodcastSource.NATIVE) {
                bind.toolbar.setCenterTitleText(getString(R.string.podcast_category_native_label))
            }
            // Set before the fetch is launched so FetchCategoriesCoroutine sees the chosen source.
            viewModel.playbackMode = type
            // The fetch runs in the view model's scope, so it is not cancelled with the view; each
            // onActivityCreated launches another one.
            viewModel.viewModelScope.launch(block = FetchCategoriesCoroutine(viewModel))
        }
    }
}
