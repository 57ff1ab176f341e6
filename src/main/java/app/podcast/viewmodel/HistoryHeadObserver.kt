package app.podcast.viewmodel

import androidx.lifecycle.Observer
import com.lanrilor.data.model.home.podcast.PodcastHistory

/**
 * Feeds the history pager of the podcast home: the most recent entries (the history comes newest first), at most
 * three pages of three.
 */
class HistoryHeadObserver(private val viewModel: PodcastViewModel) : Observer<List<PodcastHistory>> {
    override fun onChanged(value: List<PodcastHistory>) {
        viewModel.historyGroups.value = value.take(PAGE_SIZE * PAGE_COUNT).chunked(PAGE_SIZE)
    }
}
