package app.music.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.common.android.util.extensions.onClick
import app.media.PlaybackState
import app.music.playlists.MusicAppController
import app.state.args.PlaylistSheetArgs
import app.ui.binding.MusicPlayerBinding
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanrilor.data.model.music.MusicTrack
import com.vinci.radio.R
import unnamed.PlayerSheetLambda
import java.util.concurrent.TimeUnit

/**
 * The music controls sheet: the playlist and track of the outside music app (Spotify or Apple
 * Music) with play/pause, previous, next, a seek bar and its times, "open the app" and, when the
 * caller gives them, "show the playlists" and the audio player settings. Opened from the music event ([PlaylistSheetArgs]); the
 * shared click bodies are the [PlayerSheetLambda] cases (0 close, 1 attach, 2 play/pause, 3 open app).
 */
class MusicPlayerSheet(
    @JvmField val hostContext: Context,
    args: PlaylistSheetArgs,
    glide: RequestManager
) : BottomSheetDialog(hostContext, 0) {

    @JvmField val musicController: MusicAppController = args.host
    @JvmField val afterDismiss: (() -> Unit)? = args.onCancel
    @JvmField val contextAction: ((Context) -> Unit)? = args.onAttach

    private val binding: MusicPlayerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(hostContext), R.layout.bottom_sheet_music, null, false)

    /** True while the user drags the seek bar, so progress updates do not fight the thumb. */
    private var seeking = false

    private val trackObserver = Observer<MusicTrack?> { track ->
        binding.setTrack(track)
        binding.progressBar.max = (track?.length ?: 0L).toInt()
        binding.titleText.text = formatTime(track?.length ?: 0L)
        refreshSkipButtons()
    }

    private val stateObserver = Observer<PlaybackState?> { state ->
        binding.favoriteImage.setImageResource(
            if (state == PlaybackState.PLAYING) R.drawable.ic_pause_plain_blue else R.drawable.ic_play_plain
        )
        refreshSkipButtons()
    }

    private val progressObserver = Observer<Long?> { progress ->
        if (!seeking) {
            binding.progressBar.progress = (progress ?: 0L).toInt()
        }
        binding.artistText.text = formatTime(progress ?: 0L)
    }

    init {
        binding.setGlide(glide)
        binding.setPlaylist(args.playlist ?: musicController.nowPlayingPlaylist.value)

        binding.artworkImage.onClick { PlayerSheetLambda(0, this).invoke() }
        binding.favoriteImage.onClick { PlayerSheetLambda(2, this).invoke() }
        binding.downloadImage.onClick { musicController.skipToPrevious() }
        binding.shareImage.onClick { musicController.skipToNext() }
        binding.playButton.onClick { PlayerSheetLambda(3, this).invoke() }
        binding.skipButton.visibility = if (contextAction == null) View.GONE else View.VISIBLE
        binding.skipButton.onClick {
            dismiss()
            PlayerSheetLambda(1, this).invoke()
        }
        val onConfirm = args.onConfirm
        binding.overflowImage.visibility = if (onConfirm == null) View.GONE else View.VISIBLE
        binding.overflowImage.onClick {
            dismiss()
            onConfirm?.invoke()
        }
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) binding.artistText.text = formatTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            // The seek is sent once, when the thumb is released.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                musicController.seekTo(seekBar.progress.toLong())
            }
        })
        // However the sheet closes (close icon, back, swipe, its buttons), the screen's event is cleared for the next one.
        setOnDismissListener { afterDismiss?.invoke() }
        // A playlist chosen in the list starts here, unless it is the one playing (matched by title).
        args.playlist?.let { if (it.title != musicController.nowPlayingPlaylist.value?.title) musicController.play(it) }
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        musicController.nowPlayingTrack.observeForever(trackObserver)
        musicController.currentPlaybackState.observeForever(stateObserver)
        musicController.currentPlaybackProgress.observeForever(progressObserver)
    }

    /** The observers are not tied to a lifecycle owner, so they go when the sheet stops. */
    override fun onStop() {
        musicController.nowPlayingTrack.removeObserver(trackObserver)
        musicController.currentPlaybackState.removeObserver(stateObserver)
        musicController.currentPlaybackProgress.removeObserver(progressObserver)
        super.onStop()
    }

    private fun refreshSkipButtons() {
        binding.downloadImage.isEnabled = musicController.isSkipToPreviousEnabled
        binding.shareImage.isEnabled = musicController.isSkipToNextEnabled
    }

    /** Minutes and seconds, e.g. 125000 ms gives "02:05". */
    private fun formatTime(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes)
        return "%02d:%02d".format(minutes, seconds)
    }
}
