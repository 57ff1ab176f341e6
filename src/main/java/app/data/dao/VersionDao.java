/*
 * Suspend-style fetch of the AndroidVersion record through the Continuation.
 */
package app.data.dao;

import com.lanrilor.data.model.version.AndroidVersion;

import kotlin.coroutines.Continuation;

public interface VersionDao {

	Object getAndroidVersion(Continuation<? super AndroidVersion> continuation);
}
