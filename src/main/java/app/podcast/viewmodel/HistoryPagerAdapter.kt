/*
 * Fills in the three hooks of PodcastPagerAdapter for history pages. The page list is the
 * binding's list, a PodcastHistoryAdapter draws the rows, and each group of history rows reaches
 * the page through setPodcastHistory.
 */
package app.podcast.viewmodel

import app.callbacks.PodcastCallback
import app.podcast.history.PodcastHistoryAdapter
import app.ui.binding.PodcastHistoryListBinding
import com.bumptech.glide.RequestManager
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.vinci.radio.R

/**
 * The history pager of the podcast home (item_pager_history), fed with PodcastViewModel.historyGroups.
 */
class HistoryPagerAdapter(private val glide: RequestManager) :
    PodcastPagerAdapter<PodcastHistory, PodcastHistoryListBinding>(R.layout.item_pager_history) {

    override fun pageList(binding: PodcastHistoryListBinding) = binding.list

    /**
     * The listener is assigned through the podcastListener property, while the favourites and
     * near-me row adapters take it through setPodcastListener.
     */
    override fun rowAdapter(listener: PodcastCallback) =
        PodcastHistoryAdapter(glide).apply { podcastListener = listener }

    override fun bindPage(binding: PodcastHistoryListBinding, page: List<PodcastHistory>) =
        binding.setPodcastHistory(page)
}
