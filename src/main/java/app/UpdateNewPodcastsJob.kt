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
            app.podcastRepository.deletePodcast(update.first)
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
                    app.podcastRepository.addFavorite(content)
                }
                SelectionType.HISTORY -> {
                    app.podcastRepository.addHistory(content.toMediaInfo().id())
                }
            }
        }
    }
}
