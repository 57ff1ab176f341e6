/*
 * Suspend-style fetch of the web radio list through the Continuation.
 */
package app.data.dao;

import com.lanrilor.data.model.webradio.WebRadio;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface WebRadioDao {
	Object getWebRadios(Continuation<? super List<WebRadio>> continuation);
}
