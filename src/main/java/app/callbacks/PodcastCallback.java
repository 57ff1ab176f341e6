/*
 * Receives a PodcastContent either when it is selected or when it changes.
 */
package app.callbacks;

import com.lanrilor.data.model.home.podcast.PodcastContent;

public interface PodcastCallback {

    void onPodcastSelected(PodcastContent item);

    void onPodcastChanged(PodcastContent item);

}
