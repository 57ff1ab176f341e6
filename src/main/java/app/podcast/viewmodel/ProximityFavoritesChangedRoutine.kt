/*
 * Sets the favorite flag on each content in every proximity group by matching ids against
 * podcastContents, then publishes the groups to mergedPodcasts.
 */
package app.podcast.viewmodel

import com.lanrilor.data.model.home.podcast.PodcastContent
import kotlinx.coroutines.withContext

class ProximityFavoritesChangedRoutine(private val viewModel: PodcastViewModel) {

    suspend operator fun invoke() {
        val list = withContext(viewModel.schedulerProvider.io()) {
            // A null proximityGroups publishes null, and a null podcastContents marks every
            // content as not a favorite.
            viewModel.proximityGroups.value?.map { group ->
                group.forEach { content ->
                    content.isFavoriteOn = viewModel.podcastContents.value?.any { it.id == content.id } == true
                }
                return@map group
            }
        }
        viewModel.mergedPodcasts.value = list
    }

}
