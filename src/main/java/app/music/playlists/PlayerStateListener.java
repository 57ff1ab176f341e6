/*
 * Translates each Spotify player state event into the controller's track, playback state and
 * progress LiveData, and manages its two coroutine jobs. A change of track name cancels the
 * progress job, resets progress to 0 and launches a job to load the new track's details. A paused
 * state stops the progress job and posts ENDED or PAUSED. A playing state posts PLAYING and starts
 * a progress job only if none is running.
 */
package app.music.playlists;

import com.spotify.protocol.client.Subscription;
import com.lanrilor.data.model.music.MusicTrack;
import com.spotify.protocol.types.PlayerState;

import app.media.PlaybackState;
import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerStateListener implements Subscription.EventCallback {
  public final SpotifyPlaybackController owner;
  
  public PlayerStateListener(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onEvent(Object event) {
    PlayerState state = (PlayerState) event;
    SpotifyPlaybackController controller = owner;
    MusicTrack track = controller.nowPlayingTrack.getValue();
    // A different track started: reset progress and load its details
    if (!Intrinsics.areEqual(track == null ? null : track.name, state.track.name))
    {
      // Stops the running progress timer before the new track's details are loaded.
      controller.cancelSessionJob();
      controller.currentPlaybackProgress.postValue(0L);
      controller.fetchJob = BuildersKt.launch(controller.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new CurrentTrackCoroutine(controller, state));
    }
    if (state.isPaused)
    {
      controller.cancelSessionJob();
      MutableLiveData liveData;
      Object value;
      // Paused exactly at the track's duration counts as finished: the state becomes ENDED and
      // progress resets to 0. For example, position 180000 with duration 180000 ends, while 179999
      // only pauses.
      if (state.playbackPosition == state.track.duration)
      {
        controller.currentPlaybackState.postValue(PlaybackState.ENDED);
        liveData = controller.currentPlaybackProgress;
        value = 0L;
      }
      else
      {
        liveData = controller.currentPlaybackState;
        value = PlaybackState.PAUSED;
      }
      liveData.postValue(value);
    }
    else
    {
      controller.currentPlaybackState.postValue(PlaybackState.PLAYING);
      // Checking sessionJob keeps repeated PLAYING events from launching duplicate timers; a new
      // timer starts only once sessionJob is null again.
      if (controller.sessionJob == null)
      {
        // The starting position is wrapped in a mutable LongRef and passed to the timer job
        // together with the state and controller.
        Ref.LongRef position = new Ref.LongRef();
        position.element = state.playbackPosition;
        controller.sessionJob = BuildersKt.launch(controller.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          new SpotifyTimerJob(state, position, controller));
      }
    }
  }
}
