/*
 * Storage contract covering podcasts, replays, play history, favorites and a per-podcast memory of
 * the playback position. Calls with a Continuation are Kotlin suspend functions that complete
 * through it; getPodcasts and getHistory return lists directly, and the observe methods return
 * LiveData. Counts, memory entries and seek positions are looked up by integer id.
 */
package app.db.migration;

import androidx.lifecycle.LiveData;

import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.lanrilor.data.model.home.podcast.PodcastHistory;
import com.lanrilor.data.model.home.podcast.PodcastMemory;
import com.lanrilor.data.model.home.replay.ReplayContent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface PodcastMemoryDao {
    Object insertPodcast(PodcastContent content, Continuation<? super Unit> continuation);
    /**
     * Takes an array, so several replays go in with one call.
     */
    Object insertReplays(ReplayContent[] content, Continuation<? super Unit> continuation);
    Object getReplaysById(int id, Continuation<? super List<ReplayContent>> continuation);
    List<PodcastContent> getPodcasts();
    LiveData<List<PodcastContent>> observePodcasts();
    LiveData<List<ReplayContent>> observeReplays();
    LiveData<List<PodcastContent>> observeFavorites();
    Object insertHistory(PodcastHistory history, Continuation<? super Unit> continuation);
    List<PodcastHistory> getHistory();
    LiveData<List<PodcastHistory>> observeHistory();
    LiveData<List<PodcastHistory>> observeRecentHistory();
    Object saveMemory(PodcastMemory memory, Continuation<? super Unit> continuation);
    Object getCount(int id, Continuation<? super Integer> continuation);
    Object getTotalCount(Continuation<? super Integer> continuation);
    Object getMemory(int id, Continuation<? super PodcastMemory> continuation);
    /**
     * The position comes back boxed as an Integer through the continuation.
     */
    Object getSeekPosition(int id, Continuation<? super Integer> continuation);
    /**
     * The flag comes before the id: setFavorite(true, 7, cont) passes 7 as the id.
     */
    Object setFavorite(boolean isFavorite, int id, Continuation<? super Unit> continuation);
    Object deleteFavorite(int id, Continuation<? super Unit> continuation);
    Object deletePodcast(int id, Continuation<? super Unit> continuation);
    Object deleteHistory(int id, Continuation<? super Unit> continuation);
    /**
     * Takes no id, unlike deleteHistory, which is keyed by one.
     */
    Object clearHistory(Continuation<? super Unit> continuation);
    Object clearMemories(Continuation<? super Unit> continuation);
}
