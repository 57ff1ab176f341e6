/*
 * Suspend-style reads of info groups, either all of them or those selected by a start and end
 * string.
 */
package app.data.dao;

import com.lanrilor.data.model.info.InfoGroup;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface InfoDao {
	Object getInfoGroups(Continuation<? super List<InfoGroup>> continuation);
	Object getInfoGroupsByRange(String start, String end, Continuation<? super List<InfoGroup>> continuation);
}
