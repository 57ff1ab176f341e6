package app.podcast.viewmodel

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

/**
 * Re-flags the proximity rows whenever the favourites or the rows themselves change, so a heart shown near me
 * follows the favourites list; the result lands in mergedPodcasts.
 */
class FavoritesLaunchObserver(private val viewModel: PodcastViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        viewModel.viewModelScope.launch { ProximityFavoritesChangedRoutine(viewModel).invoke() }
    }
}
