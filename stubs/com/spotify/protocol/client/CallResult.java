/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the result of one call to the remote. The call
 * runs on the main looper, and its result or error reaches the callbacks there, as the SDK delivers them on a device.
 */
package com.spotify.protocol.client;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/** The pending result of a call: set a result callback and an error callback to receive it. */
public class CallResult<T> {
    /** Receives the result of a successful call. */
    public interface ResultCallback<T> {
        void onResult(T data);
    }

    final Handler main = new Handler(Looper.getMainLooper());
    private boolean done;
    private T result;
    private Throwable error;
    private ResultCallback<T> resultCallback;
    private ErrorCallback errorCallback;

    /** Runs the call on the main looper; what it returns or throws goes to the callbacks. */
    public CallResult(Callable<T> call) {
        main.post(() -> {
            try {
                result = call.call();
            } catch (Exception e) {
                error = e;
            }
            done = true;
            if (error == null && resultCallback != null) {
                resultCallback.onResult(result);
            } else if (error != null && errorCallback != null) {
                errorCallback.onError(error);
            }
        });
    }

    public CallResult<T> setResultCallback(ResultCallback<T> callback) {
        main.post(() -> {
            resultCallback = callback;
            if (done && error == null) {
                callback.onResult(result);
            }
        });
        return this;
    }

    public CallResult<T> setErrorCallback(ErrorCallback callback) {
        main.post(() -> {
            errorCallback = callback;
            if (done && error != null) {
                callback.onError(error);
            }
        });
        return this;
    }
}
