/*
 * Turns Apple Music player callbacks into the adapter's observable state: current track, playback
 * state, playback progress and the timer job that advances progress. Item changes and metadata
 * updates build a MusicTrack from the queue item and fall back to the now-playing playlist's image
 * when the item has no artwork. Ending, stopping, pausing or buffering stops the timer job or
 * resets progress. The job starts again only for a new item, when buffering ends while playing, or
 * when the state becomes PLAYING. The remaining callbacks only null-check their arguments.
 */
package app.music.playlists;

import androidx.lifecycle.MutableLiveData;
import app.media.PlaybackState;
import app.util.CoroutineUtils;
import com.apple.android.music.playback.model.MediaPlayerException;
import com.apple.android.music.playback.model.PlayerQueueItem;
import com.lanrilor.data.model.music.MusicPlaylist;
import com.lanrilor.data.model.music.MusicTrack;
import com.lanrilor.ui.home.ui.music.AppleMusicAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlaybackListener implements com.apple.android.music.playback.controller.MediaPlayerController.Listener {
    /**
     * All state this listener changes lives on this adapter; the listener keeps none of its own.
     */
    public final AppleMusicAdapter adapter;

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onCurrentItemChanged(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, PlayerQueueItem playerQueueItem, PlayerQueueItem playerQueueItem2) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
        // A non-null first item resets progress to 0 and stops the timer; when both items are
        // non-null this happens before the new track is published, so the job restarts fresh for
        // the new item.
        if (playerQueueItem != null) {
            AppleMusicAdapter appleMusicAdapter = this.adapter;
            // postValue hands the value to the main thread, so this callback may run on any
            // thread; if several values are posted before the main thread runs, only the last is
            // delivered.
            appleMusicAdapter.getCurrentPlaybackProgress().postValue(0L);
            appleMusicAdapter.stopTimerJob();
        }
        if (playerQueueItem2 != null) {
            MutableLiveData<MusicTrack> nowPlayingTrack = this.adapter.getNowPlayingTrack();
            String url = playerQueueItem2.getItem().getUrl();
            // A missing url or title becomes an empty string, so the track is always built with
            // non-null text.
            if (url == null) {
                url = "";
            }
            String str = url;
            String title = playerQueueItem2.getItem().getTitle();
            if (title == null) {
                title = "";
            }
            String str2 = title;
            long duration = playerQueueItem2.getItem().getDuration();
            String artworkUrl = playerQueueItem2.getItem().getArtworkUrl();
            // The item's own artwork is used first, then the now-playing playlist's imageUrl, then
            // an empty string; for example, an item with no artwork played from a playlist with an
            // image gets that playlist's imageUrl.
            if (artworkUrl == null) {
                MusicPlaylist playlist = (MusicPlaylist) this.adapter.getNowPlayingPlaylist().getValue();
                if (playlist != null) {
                    artworkUrl = playlist.imageUrl;
                }
                if (artworkUrl == null) {
                    artworkUrl = "";
                }
            }
            Intrinsics.checkNotNullExpressionValue(artworkUrl, "it.item.artworkUrl\n     …laylist.value?.imageUrl!!");
            String albumTitle = playerQueueItem2.getItem().getAlbumTitle();
            MusicTrack musicTrack = new MusicTrack(str, artworkUrl, str2, duration, artworkUrl, null, albumTitle);
            nowPlayingTrack.postValue(musicTrack);
            // The job is started for every newly published item, whatever the playback state is at
            // that moment.
            this.adapter.startTimerJob();
        }
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onMetadataUpdated(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, PlayerQueueItem playerQueueItem) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
        Intrinsics.checkNotNullParameter(playerQueueItem, "p1");
        // Uses the same track-building rules as a new item, but leaves progress and the timer
        // alone, so a metadata refresh does not restart progress counting.
        MutableLiveData<MusicTrack> nowPlayingTrack = this.adapter.getNowPlayingTrack();
        String url = playerQueueItem.getItem().getUrl();
        if (url == null) {
            url = "";
        }
        String str = url;
        String title = playerQueueItem.getItem().getTitle();
        if (title == null) {
            title = "";
        }
        String str2 = title;
        long duration = playerQueueItem.getItem().getDuration();
        String artworkUrl = playerQueueItem.getItem().getArtworkUrl();
        if (artworkUrl == null) {
            MusicPlaylist playlist = (MusicPlaylist) this.adapter.getNowPlayingPlaylist().getValue();
            if (playlist != null) {
                artworkUrl = playlist.imageUrl;
            }
            if (artworkUrl == null) {
                artworkUrl = "";
            }
        }
        Intrinsics.checkNotNullExpressionValue(artworkUrl, "p1.item.artworkUrl ?: no…laylist.value?.imageUrl!!");
        String albumTitle = playerQueueItem.getItem().getAlbumTitle();
        MusicTrack musicTrack = new MusicTrack(str, artworkUrl, str2, duration, artworkUrl, null, albumTitle);
        nowPlayingTrack.postValue(musicTrack);
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onBufferingStateChanged(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, boolean z) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
        // Buffering pauses progress counting; when it ends, counting resumes only if the adapter's
        // state is PLAYING, so a paused item stays frozen after buffering.
        if (z) {
            this.adapter.stopTimerJob();
        } else if (!z && this.adapter.getCurrentPlaybackState().getValue() == PlaybackState.PLAYING) {
            this.adapter.startTimerJob();
        }
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onItemEnded(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, PlayerQueueItem playerQueueItem, long j2) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
        Intrinsics.checkNotNullParameter(playerQueueItem, "p1");
        // An ended item shows zero progress and stops counting; counting restarts only through
        // another callback, such as a new current item.
        this.adapter.getCurrentPlaybackProgress().postValue(0L);
        this.adapter.stopTimerJob();
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onPlaybackQueueChanged(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, List<PlayerQueueItem> list) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
        Intrinsics.checkNotNullParameter(list, "p1");
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onPlaybackQueueItemsAdded(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, int i2, int i3, int i4) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onPlaybackRepeatModeChanged(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, int i2) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onPlaybackShuffleModeChanged(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, int i2) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onPlaybackStateChanged(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, int i2, int i3) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
        MutableLiveData<PlaybackState> currentPlaybackState = this.adapter.getCurrentPlaybackState();
        // 0 = stopped, 1 = playing, any other state is treated as paused
        PlaybackState playbackState;
        if (i3 != 0) {
            if (i3 != 1) {
                // Pausing stops counting but keeps the current progress, while stopping also
                // resets progress to 0.
                this.adapter.stopTimerJob();
                playbackState = PlaybackState.PAUSED;
            } else {
                playbackState = PlaybackState.PLAYING;
            }
        } else {
            this.adapter.stopTimerJob();
            this.adapter.getCurrentPlaybackProgress().postValue(0L);
            playbackState = PlaybackState.STOPPED;
        }
        // setValue delivers synchronously and, as LiveData requires, must run on the main thread,
        // unlike the postValue calls elsewhere in this listener.
        currentPlaybackState.setValue(playbackState);
        // The state is read back after the set, so the job restarts exactly when the new state is
        // PLAYING; a state argument of 1 starts it, and 2 gives PAUSED and leaves it stopped.
        if (this.adapter.getCurrentPlaybackState().getValue() == PlaybackState.PLAYING) {
            this.adapter.startTimerJob();
        }
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onPlaybackStateUpdated(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onPlayerStateRestored(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
    }

    @Override // com.apple.android.music.playback.controller.MediaPlayerController.Listener
    public void onPlaybackError(com.apple.android.music.playback.controller.MediaPlayerController mediaPlayerController, MediaPlayerException mediaPlayerException) {
        Intrinsics.checkNotNullParameter(mediaPlayerController, "p0");
        Intrinsics.checkNotNullParameter(mediaPlayerException, "p1");
        // The tag comes from this listener, and the message joins the exception's type and
        // component error code as "error type: <type> AND code: <code>".
        String tag = CoroutineUtils.getTag(this);
        String msg = new StringBuilder("error type: ").append(mediaPlayerException.getType()).append(" AND code: ").append(mediaPlayerException.getComponentErrorCode()).toString();
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    public PlaybackListener(AppleMusicAdapter appleMusicAdapter) {
        this.adapter = appleMusicAdapter;
    }
}
