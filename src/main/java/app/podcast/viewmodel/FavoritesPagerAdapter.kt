/*
 * Fills in the three hooks of PodcastPagerAdapter for favourites pages. The page list is the
 * binding's recyclerView, a PodcastContentAdapter draws the rows, and each group of rows reaches
 * the page through setPodcasts.
 */
package app.podcast.viewmodel

import app.callbacks.PodcastCallback
import app.home.podcast.favorites.PodcastContentAdapter
import app.ui.binding.PodcastListBinding3
import com.bumptech.glide.RequestManager
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.vinci.radio.R

/**
 * The favourites pager of the podcast home (item_pager_favorites), fed with PodcastViewModel.podcastGroups.
 */
class FavoritesPagerAdapter(private val glide: RequestManager) :
    PodcastPagerAdapter<PodcastContent, PodcastListBinding3>(R.layout.item_pager_favorites) {

    override fun pageList(binding: PodcastListBinding3) = binding.recyclerView

    /**
     * Called once per page holder, so every page gets its own row adapter. They all share this
     * glide and the pager's listener.
     */
    override fun rowAdapter(listener: PodcastCallback) =
        PodcastContentAdapter(glide).apply { setPodcastListener(listener) }

    override fun bindPage(binding: PodcastListBinding3, page: List<PodcastContent>) = binding.setPodcasts(page)
}
