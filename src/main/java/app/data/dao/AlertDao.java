/*
 * Data access contract for alerts and replays. Methods taking a Continuation are Kotlin suspend
 * functions that deliver their result through it; observeReplays returns LiveData for observation,
 * while getReplayContents returns its list synchronously.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import com.lanrilor.data.model.alert.SuperAlertContent;
import com.lanrilor.data.model.home.replay.ReplayContent;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface AlertDao {
	Object getSuperAlerts(Continuation<? super List<SuperAlertContent>> continuation);
	Object getAlertsByRange(String start, String end, Continuation<? super List<SuperAlertContent>> continuation);
	Object getReplaysById(int id, Continuation<? super List<ReplayContent>> continuation);
	LiveData<List<ReplayContent>> observeReplays();
	Object getReplaysByZone(int zoneId, Continuation<? super List<ReplayContent>> continuation);
	List<ReplayContent> getReplayContents();
}
