package app.location.zone;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import d.r_2;
import d.w.b.p_2;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

import p.a.a0;

/**
 * Coroutine body that opens the resolved URI read-only through the content resolver and decodes
 * its contents into a bitmap.
 */
@d.u.j.a.e(c = "com.lanrilor.service.AppleNotificationBuilder$resolveUriAsBitmap$2", f = "AppleMusicService.kt", l = {}, m = "invokeSuspend")
public final class UriBitmapLoader extends d.u.j.a.i implements p_2 {
    public final AppleNotificationBuilder notificationBuilder;
    public final b.d.a.i request;
    public final String uriString;

    public UriBitmapLoader(String str, b.d.a.i glideRequests, AppleNotificationBuilder appleNotificationBuilder, d.u.d_2<? super UriBitmapLoader> continuation) {
        super(2, (d.u.d_2) continuation);
        this.uriString = str;
        this.request = glideRequests;
        this.notificationBuilder = appleNotificationBuilder;
    }

    @Override
    public final Object i(Object obj) {
        try {
            b.f.a.c.b.b_2.l5(obj);
            FileDescriptor fileDescriptor = null;
            Object result = null;
            ParcelFileDescriptor parcelFileDescriptor;
            try {
                Uri uri = b.f.a.c.b.b_2.W0(this.uriString, this.request, com.vinci.radio.R.drawable.placeholder_music);
                parcelFileDescriptor = this.notificationBuilder.context.getContentResolver().openFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                // A missing file makes the result null instead of an exception for the caller.
                return result;
            }
            if (parcelFileDescriptor != null) {
                fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                result = fileDescriptor;
            }
            result = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            // The descriptor is closed only after decoding, because the bitmap is read from it;
            // closing earlier leaves nothing to decode.
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
            return result;
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates to the caller unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public final d.u.d_2<r_2> b(Object obj, d.u.d_2<?> continuation) {
        // Builds a fresh instance bound to the new continuation, carrying the same URI string,
        // request and builder.
        return (d.u.d_2<r_2>) (d.u.d_2) new UriBitmapLoader(this.uriString, this.request, this.notificationBuilder, (d.u.d_2) continuation);
    }

    @Override
    public Object c(Object obj, Object obj2) {
        try {
            a0 coroutineScope = (a0) obj;
            d.u.d_2 continuation = (d.u.d_2) obj2;
            String uriString = this.uriString;
            b.d.a.i request = this.request;
            AppleNotificationBuilder notificationBuilder = this.notificationBuilder;
            if (continuation != null) {
                continuation.getContext();
            }
            b.f.a.c.b.b_2.l5(r_2.a);
            FileDescriptor fileDescriptor = null;
            Object result = null;
            ParcelFileDescriptor parcelFileDescriptor;
            try {
                Uri uri = b.f.a.c.b.b_2.W0(uriString, request, com.vinci.radio.R.drawable.placeholder_music);
                parcelFileDescriptor = notificationBuilder.context.getContentResolver().openFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                return result;
            }
            if (parcelFileDescriptor != null) {
                fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                result = fileDescriptor;
            }
            result = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            // Closed here only when the open succeeded; a null descriptor has nothing to release.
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
        throw (T) thrown;
    }
}
