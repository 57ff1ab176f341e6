package app.podcast.viewmodel

import app.callbacks.PodcastCallback
import app.home.podcast.favorites.PodcastContentAdapter
import app.ui.binding.PodcastContentBinding
import com.bumptech.glide.RequestManager
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.vinci.radio.R

/**
 * The "near me" pager of the podcast home (item_pager_proximity), fed with PodcastViewModel.mergedPodcasts (the
 * proximity rows flagged against the favourites).
 */
class ProximityPagerAdapter(private val glide: RequestManager) :
    PodcastPagerAdapter<PodcastContent, PodcastContentBinding>(R.layout.item_pager_proximity) {

    override fun pageList(binding: PodcastContentBinding) = binding.recyclerView

    override fun rowAdapter(listener: PodcastCallback) =
        PodcastContentAdapter(glide).apply { setPodcastListener(listener) }

    override fun bindPage(binding: PodcastContentBinding, page: List<PodcastContent>) = binding.setContents(page)
}
