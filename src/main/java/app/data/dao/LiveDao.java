/*
 * Suspend-style reads of live data: one LiveContent by media id, or the whole LiveResponse.
 */
package app.data.dao;

import com.lanrilor.data.model.home.live.LiveContent;
import com.lanrilor.data.model.home.live.LiveResponse;

import kotlin.coroutines.Continuation;

public interface LiveDao {
	Object getLiveContent(int mediaId, Continuation<? super LiveContent> continuation);
	Object getLiveResponse(Continuation<? super LiveResponse> continuation);
}
