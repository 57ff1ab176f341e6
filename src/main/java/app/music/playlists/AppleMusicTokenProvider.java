/*
 * Supplies tokens to the Apple Music SDK by reading them from the adapter on every call: the
 * developer token from its field, and the user token from its repository for the adapter's current
 * music app, with nothing cached here.
 */
package app.music.playlists;

import com.apple.android.sdk.authentication.TokenProvider;
import com.lanrilor.ui.home.ui.music.AppleMusicAdapter;

public final class AppleMusicTokenProvider implements TokenProvider {
    public final AppleMusicAdapter adapter;

    @Override // com.apple.android.sdk.authentication.TokenProvider
    public String getDeveloperToken() {
        return this.adapter.developerToken;
    }

    @Override // com.apple.android.sdk.authentication.TokenProvider
    public String getUserToken() {
        AppleMusicAdapter appleMusicAdapter = this.adapter;
        return appleMusicAdapter.musicRepository.getUserToken(appleMusicAdapter.getCurrentMusicApp());
    }

    public AppleMusicTokenProvider(AppleMusicAdapter appleMusicAdapter) {
        this.adapter = appleMusicAdapter;
    }
}
