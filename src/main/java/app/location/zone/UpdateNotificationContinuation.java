package app.location.zone;

import com.lanrilor.service.AppleMusicService;

/**
 * Saved state for resuming the suspending updateNotification call on the service.
 */
@d.u.j.a.e(c = "com.lanrilor.service.AppleMusicService", f = "AppleMusicService.kt", l = {132}, m = "updateNotification")
public final class UpdateNotificationContinuation extends d.u.j.a.c {
    public Object resultValue;
    public int resumeLabel;
    public Object savedArgOne;
    public Object savedArgTwo;
    public final AppleMusicService service;

    public UpdateNotificationContinuation(AppleMusicService appleMusicService, d.u.d_2<? super UpdateNotificationContinuation> continuation) {
        super((d.u.d_2) continuation);
        this.service = appleMusicService;
    }

    @Override
    public final Object i(Object obj) {
        this.resultValue = obj;
        // Setting the sign bit marks this as a resumption, so the callee continues from its saved
        // label rather than starting over.
        this.resumeLabel |= Integer.MIN_VALUE;
        return AppleMusicService.updateNotification(this.service, null, null, this);
    }
}
