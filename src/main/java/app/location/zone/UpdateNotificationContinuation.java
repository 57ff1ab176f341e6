/*
 * Holds the suspended state of AppleMusicService.updateNotification between suspensions, including
 * the saved arguments, the resume label and the last result. On resumption, invokeSuspend
 * re-enters the static method with this object as its continuation.
 */
package app.location.zone;

import com.lanrilor.service.AppleMusicService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.lanrilor.service.AppleMusicService", f = "AppleMusicService.kt", l = {132}, m = "updateNotification")
public final class UpdateNotificationContinuation extends ContinuationImpl {
    public Object resultValue;
    public int resumeLabel;
    public Object savedArgOne;
    public Object savedArgTwo;
    public final AppleMusicService service;

    public UpdateNotificationContinuation(AppleMusicService appleMusicService, Continuation<? super UpdateNotificationContinuation> continuation) {
        super((Continuation) continuation);
        this.service = appleMusicService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Setting the sign bit is the Kotlin coroutine marker that tells updateNotification this
        // call is a resumption, not a fresh invocation.
        this.resumeLabel |= Integer.MIN_VALUE;
        return AppleMusicService.updateNotification(this.service, null, null, this);
    }
}
