package app.podcast.viewmodel

import androidx.lifecycle.Observer
import com.lanrilor.data.model.home.podcast.PodcastContent

/**
 * Feeds the favourites pager of the podcast home: the newest favourites, at most three pages of three.
 */
class FavoritesHeadObserver(private val viewModel: PodcastViewModel) : Observer<List<PodcastContent>> {
    override fun onChanged(value: List<PodcastContent>) {
        viewModel.podcastGroups.value = value.take(PAGE_SIZE * PAGE_COUNT).chunked(PAGE_SIZE)
    }
}

/** Rows per page of the podcast home pagers, as for the proximity rows. */
const val PAGE_SIZE = 3

/** Pages of the podcast home pagers. */
const val PAGE_COUNT = 3
