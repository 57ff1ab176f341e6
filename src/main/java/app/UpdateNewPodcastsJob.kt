package app

import com.lanrilor.RVAApplication
import com.lanrilor.data.model.home.podcast.PodcastContent

class UpdateNewPodcastsJob(
        private val contents: List<PodcastContent>,
        private val updates: List<Triple<Int, Int, SelectionType>>,
        private val app: RVAApplication
) {
    suspend fun updateNewPodcasts() {
        // No content was fetched for this id, so the podcast is deleted.
        if (contents.isEmpty()) {
            // Only the first update's id is used. This throws NoSuchElementException if updates is
            // also empty.
            val update = updates.first()
            app.podcastRepository.removePodcastFromCache(update.first)
            return
        }
        var content: PodcastContent
        for (update in updates) {
            // Every update reuses the same first fetched item, so fakeId is overwritten before
            // each repository call.
            content = contents.first()
            content.fakeId = update.second
            when (update.third) {
                SelectionType.Favorite -> {
                    app.podcastRepository.replacePodcastToFavorites(content)
                }
                SelectionType.HISTORY -> {
                    // The fresh content replaces the entry; its listening time and favourite flag are the
                    // stored ones, so the refresh does not reorder the history.
                    val stored = app.podcastRepository.getHistory().firstOrNull { it.id == update.first }
                    app.podcastRepository.replacePodcastToHistory(content.toMediaInfo().toPodcastHistory().apply {
                        updateAt = stored?.updateAt
                        isFavoriteOn = stored?.isFavoriteOn ?: false
                    })
                }
            }
        }
    }
}
