/*
 * Supplies the list of music controllers: a SpotifyPlaybackController first, then an
 * AppleMusicAdapter. Each comes from its class's static instance field. The field is filled from
 * the activity, PairProvider and MusicPreferences only while it is still null. Later get() calls
 * therefore return the same two objects and leave the newly provided arguments unused. Each check
 * and creation runs while holding the lock on that class's Companion object.
 */
package app.di.providers;

import app.callbacks.PairProvider;

import app.data.dao.MusicPreferences;

import app.music.playlists.MusicAppController;
import app.music.playlists.SpotifyPlaybackController;

import com.lanrilor.ui.home.MainActivity;
import com.lanrilor.ui.home.ui.music.AppleMusicAdapter;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MusicAdaptersFactory implements Provider {
    public final MusicModule module;
    public final Provider<MainActivity> activityProvider;
    public final Provider<PairProvider> schedulerProviderProvider;
    public final Provider<MusicPreferences> musicRepositoryProvider;

    @Override // javax.inject.Provider
    public Object get() {
        MusicModule musicModule = this.module;
        MainActivity mainActivity = this.activityProvider.get();
        PairProvider pairProvider = this.schedulerProviderProvider.get();
        MusicPreferences musicPreferences = this.musicRepositoryProvider.get();
        Objects.requireNonNull(musicModule);
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        Intrinsics.checkNotNullParameter(pairProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(musicPreferences, "musicRepository");
        // Fixed size 2; the index order is the order passed to listOf.
        MusicAppController[] controllers = new MusicAppController[2];
        // Both controllers are shared singletons, created on first use with double-checked locking.
        SpotifyPlaybackController.Companion spotifyCompanion = SpotifyPlaybackController.Companion;
        SpotifyPlaybackController spotifyController;
        // Java monitors are reentrant, so the nested synchronized on the same companion is entered
        // at once by the thread already holding it.
        synchronized (spotifyCompanion) {
            Intrinsics.checkNotNullParameter(mainActivity, "context");
            Intrinsics.checkNotNullParameter(pairProvider, "schedulerProvider");
            Intrinsics.checkNotNullParameter(musicPreferences, "musicRepository");
            // A non-null instance is returned as is, even if it was built from an earlier
            // activity.
            spotifyController = SpotifyPlaybackController.instance;
            if (spotifyController == null) {
                synchronized (spotifyCompanion) {
                    spotifyController = SpotifyPlaybackController.instance;
                    if (spotifyController == null) {
                        spotifyController = new SpotifyPlaybackController(mainActivity, pairProvider, musicPreferences);
                        // From here on, every call returns this object.
                        SpotifyPlaybackController.instance = spotifyController;
                    }
                }
            }
        }
        // Slot 0, so Spotify comes first in the returned list.
        controllers[0] = spotifyController;
        AppleMusicAdapter.Companion appleCompanion = AppleMusicAdapter.Companion;
        AppleMusicAdapter appleMusicAdapter;
        synchronized (appleCompanion) {
            Intrinsics.checkNotNullParameter(mainActivity, "context");
            Intrinsics.checkNotNullParameter(pairProvider, "schedulerProvider");
            Intrinsics.checkNotNullParameter(musicPreferences, "musicRepository");
            // Same lookup as for Spotify; an adapter made on an earlier call is reused.
            appleMusicAdapter = AppleMusicAdapter.instance;
            if (appleMusicAdapter == null) {
                synchronized (appleCompanion) {
                    appleMusicAdapter = AppleMusicAdapter.instance;
                    if (appleMusicAdapter == null) {
                        appleMusicAdapter = new AppleMusicAdapter(mainActivity, pairProvider, musicPreferences);
                        AppleMusicAdapter.instance = appleMusicAdapter;
                    }
                }
            }
        }
        // Slot 1, after Spotify.
        controllers[1] = appleMusicAdapter;
        // A new list is made on each call, but its two elements are the shared instances.
        return CollectionsKt.listOf(controllers);
    }

    public MusicAdaptersFactory(MusicModule musicModule, Provider<MainActivity> provider, Provider<PairProvider> provider2, Provider<MusicPreferences> provider3) {
        this.module = musicModule;
        this.activityProvider = provider;
        this.schedulerProviderProvider = provider2;
        this.musicRepositoryProvider = provider3;
    }
}
