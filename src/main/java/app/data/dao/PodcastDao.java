/*
 * Storage contract for podcasts, their play history, favorites and saved playback memory. Methods
 * with a Continuation parameter are Kotlin suspend functions that report through it, while
 * getPodcasts and getHistory return lists directly and the observe methods return LiveData for
 * callers to watch. Records are addressed by integer id for reads, deletes and markFavorite.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.lanrilor.data.model.home.podcast.PodcastHistory;
import com.lanrilor.data.model.home.podcast.PodcastMemory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface PodcastDao {
    Object insertPodcast(PodcastContent content, Continuation<? super Unit> continuation);

    Object updatePodcast(PodcastContent content, Continuation<? super Unit> continuation);

    Object updateHistory(PodcastHistory history, Continuation<? super Unit> continuation);

    /**
     * The time comes back boxed as a Long through the continuation.
     */
    Object getUpdateTime(int id, Continuation<? super Long> continuation);

    Object getPodcastsById(int id, Continuation<? super List<PodcastContent>> continuation);

    List<PodcastContent> getPodcasts();

    Object getAllPodcasts(Continuation<? super List<PodcastContent>> continuation);

    Object getPodcastsByCategory(String category, Continuation<? super List<PodcastContent>> continuation);

    LiveData<List<PodcastContent>> observeFavorites();

    LiveData<List<PodcastContent>> observePodcasts();

    /**
     * limit is an int supplied by the caller, unlike the other list queries, which take no size
     * argument.
     */
    Object getRecentPodcasts(int limit, Continuation<? super List<PodcastContent>> continuation);

    Object deletePodcast(int id, Continuation<? super Unit> continuation);

    Object insertHistory(PodcastHistory history, Continuation<? super Unit> continuation);

    List<PodcastHistory> getHistory();

    LiveData<List<PodcastHistory>> observeHistory();

    LiveData<List<PodcastHistory>> observeRecentHistory();

    Object markFavorite(int id, Continuation<? super Unit> continuation);

    Object saveMemory(PodcastMemory memory, Continuation<? super Unit> continuation);

    Object deleteHistory(int id, Continuation<? super Unit> continuation);

    /**
     * The answer comes back as a boxed Boolean through the continuation.
     */
    Object isFavorite(int id, Continuation<? super Boolean> continuation);

    /**
     * Range bounds are strings, as in the alert and info range queries.
     */
    Object getPodcastsByRange(String start, String end, Continuation<? super List<PodcastContent>> continuation);
}
