package app.music.playlists;

import com.lanrilor.data.model.music.MusicTrack;
import com.spotify.protocol.types.PlayerState;

import app.media.PlaybackState;

public final class PlayerStateListener implements b.h.b.d.o_2.a {
  public final SpotifyPlaybackController owner;
  
  public PlayerStateListener(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void a(Object event) {
    PlayerState state = (PlayerState) event;
    SpotifyPlaybackController controller = owner;
    // Tracks are compared by name only, so two different tracks with the same name count as one.
    MusicTrack track = controller.nowPlayingTrack.d();
    // A different track started: reset progress and load its details
    if (!d.w.c.i.a(track == null ? null : track.name, state.track.name))
    {
      controller.cancelSessionJob();
      controller.currentPlaybackProgress.j(0L);
      controller.fetchJob = d.a.a.a.v0.m.n1.c.Y(controller.coroutineScope, null, null,
        new CurrentTrackCoroutine(controller, state, null), 3, null);
    }
    if (state.isPaused)
    {
      controller.cancelSessionJob();
      m.p.r_2 liveData;
      Object value;
      // A pause at exactly the track duration counts as finished: the state becomes ENDED and
      // progress goes back to 0. Any other pause is PAUSED.
      if (state.playbackPosition == state.track.duration)
      {
        controller.currentPlaybackState.j(PlaybackState.ENDED);
        liveData = controller.currentPlaybackProgress;
        value = 0L;
      }
      else
      {
        liveData = controller.currentPlaybackState;
        value = PlaybackState.PAUSED;
      }
      liveData.j(value);
    }
    else
    {
      controller.currentPlaybackState.j(PlaybackState.PLAYING);
      // A timer starts only when none is running, seeded with the reported position. Otherwise the
      // running job continues.
      if (controller.sessionJob == null)
      {
        d.w.c.u position = new d.w.c.u();
        position.a = state.playbackPosition;
        controller.sessionJob = d.a.a.a.v0.m.n1.c.Y(controller.coroutineScope, null, null,
          new SpotifyTimerJob(state, position, controller, null), 3, null);
      }
    }
  }
}
