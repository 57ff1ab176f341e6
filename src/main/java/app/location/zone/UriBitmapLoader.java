/*
 * Suspend lambda that turns an artwork URI string into a Bitmap for the notification builder. The
 * string goes through CoroutineUtils.artworkUri together with the Glide RequestManager and a
 * placeholder drawable id. The resulting Uri is opened read-only through the builder's
 * ContentResolver, decoded with BitmapFactory, and the descriptor is closed. create makes a fresh
 * instance for each coroutine start, and invoke runs the same steps directly. A missing file
 * yields null, and other throwables propagate unchanged through rethrow.
 */
package app.location.zone;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.RequestManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lanrilor.service.AppleNotificationBuilder$resolveUriAsBitmap$2", f = "AppleMusicService.kt", l = {}, m = "invokeSuspend")
public final class UriBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppleNotificationBuilder notificationBuilder;
    public final RequestManager request;
    public final String uriString;

    public UriBitmapLoader(String str, RequestManager glideRequests, AppleNotificationBuilder appleNotificationBuilder, Continuation<? super UriBitmapLoader> continuation) {
        super(2, (Continuation) continuation);
        this.uriString = str;
        this.request = glideRequests;
        this.notificationBuilder = appleNotificationBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // If the coroutine was resumed with a failure result, that failure is rethrown before
            // any file is touched.
            kotlin.ResultKt.throwOnFailure(obj);
            FileDescriptor fileDescriptor = null;
            Object result = null;
            ParcelFileDescriptor parcelFileDescriptor;
            try {
                Uri uri = app.util.CoroutineUtils.artworkUri(this.uriString, this.request, com.vinci.radio.R.drawable.placeholder_music);
                parcelFileDescriptor = this.notificationBuilder.context.getContentResolver().openFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                return result;
            }
            // When openFileDescriptor returns null, fileDescriptor stays null and is still handed
            // to the decoder below.
            if (parcelFileDescriptor != null) {
                fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                result = fileDescriptor;
            }
            // Overwrites the earlier assignment; decodeFileDescriptor returns null when the data
            // cannot be decoded, and that null becomes the lambda's result.
            result = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UriBitmapLoader(this.uriString, this.request, this.notificationBuilder, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        try {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            Continuation continuation = (Continuation) obj2;
            String uriString = this.uriString;
            RequestManager request = this.request;
            AppleNotificationBuilder notificationBuilder = this.notificationBuilder;
            if (continuation != null) {
                continuation.getContext();
            }
            // Unit is never a failure result, so this check always passes.
            kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
            FileDescriptor fileDescriptor = null;
            Object result = null;
            ParcelFileDescriptor parcelFileDescriptor;
            try {
                Uri uri = app.util.CoroutineUtils.artworkUri(uriString, request, com.vinci.radio.R.drawable.placeholder_music);
                parcelFileDescriptor = notificationBuilder.context.getContentResolver().openFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                return result;
            }
            if (parcelFileDescriptor != null) {
                fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                result = fileDescriptor;
            }
            result = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown untouched; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
