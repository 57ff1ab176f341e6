/*
 * Immutable renderer setting holding a single int, compared by value; DEFAULT holds 0.
 */
package app.media.player;

public final class RendererConfiguration {
    public static final RendererConfiguration DEFAULT = new RendererConfiguration(0);
    public final int tunnelingAudioSessionId;

    public RendererConfiguration(int i) {
        this.tunnelingAudioSessionId = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RendererConfiguration.class != obj.getClass()) {
            return false;
        }
        if (this.tunnelingAudioSessionId == ((RendererConfiguration) obj).tunnelingAudioSessionId) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The int itself is the hash, which matches equals comparing only that field.
        return this.tunnelingAudioSessionId;
    }
}
