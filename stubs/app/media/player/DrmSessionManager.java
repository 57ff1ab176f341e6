/*
 * STAND-IN for ExoPlayer 2.6's DrmSessionManager (Apple's SDK copy), as BaseRenderer.isDrmInitCompatible asks it.
 */
package app.media.player;

import com.google.android.exoplayer2.drm.DrmInitData;

/** Opens DRM sessions for protected content. */
public interface DrmSessionManager<T> {
    boolean canAcquireSession(DrmInitData drmInitData);
}
