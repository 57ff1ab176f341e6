package app.music.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bumptech.glide.RequestManager
import com.lanrilor.data.model.MediaInfo
import com.vinci.radio.R
import app.base.BaseMediaViewModel
import app.audio.MediaUtils
import app.ui.binding.MiniPlayerBinding
import app.common.android.util.extensions.onClick
import app.util.CoroutineUtils
import app.util.DebugLog
import app.util.tryCatch
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * A [BottomSheetDialog] used by podcast.
 */
class CustomBottomSheetPodcast(
        myContext: Context,
        private val glide: RequestManager,
        podcastMediaInfo: MediaInfo,
        @JvmField val viewModel: BaseMediaViewModel,
        private val onClose: () -> Unit,
        @JvmField val isCompact: Boolean
): BottomSheetDialog(myContext, 0) {


    private val appContext = myContext
    @JvmField var mediaInfo: MediaInfo = podcastMediaInfo
    private val binding = DataBindingUtil.inflate<MiniPlayerBinding>(
            LayoutInflater.from(myContext),
            R.layout.bottom_sheet_podcast,
            null,
            true
    )
    private var favoriteJob: Job? = null
    private var timerJob: Job? = null
    @JvmField var isFavorite: Boolean = false
    @JvmField var lastPosition: Long = 0


    // update seekBar and time progress
    fun updatePlaybackProgress(
            playbackState: PlaybackStateCompat
    ){
        // Progress is the position in milliseconds, cast to Int. Example: position 10000, last
        // update 500 ms ago, speed 1.0 gives 10500.
        binding.seekBar.progress =
                (if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    // While playing, extrapolate the position from the last update.
                    val timeSinceLastUpdate =
                            SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                    // playbackSpeed is a Float, so the sum is a Float and toLong() truncates any
                    // fraction.
                    val expectedPosition =
                            playbackState.position + (timeSinceLastUpdate * playbackState.playbackSpeed)
                    expectedPosition.toLong()
                } else {
                    playbackState.position
                }).toInt()

        // The extrapolation is repeated so the label matches the seekBar, but it reads
        // elapsedRealtime() a second time, so the two can differ by a few milliseconds.
        binding.currentTimeText.text = formatTime(
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    // While playing, extrapolate the position from the last update.
                    val timeSinceLastUpdate =
                            SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                    val expectedPosition =
                            playbackState.position + (timeSinceLastUpdate * playbackState.playbackSpeed)
                    expectedPosition.toLong()
                } else {
                    playbackState.position
                }
        )
    }

    /**
     * This observer is added with observeForever in onCreate. No lifecycle owner removes it, so
     * onStop must.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        updatePlaybackProgress(it)
        // One timer at a time: it moves the bar from the state it was given, so each state restarts it.
        timerJob?.cancel()
        timerJob = viewModel.viewModelScope.launch { startTimerCoroutine(this, it) }
    }

    private val metadataObserver = Observer<MediaMetadataCompat> {
        // The seek bar spans the media's duration, in milliseconds like its progress; the timer runs up to its end.
        lastPosition = it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        binding.setProgress(lastPosition.toInt())
    }

    init {
        setCancelable(true)

        binding.mediaInfo = mediaInfo
        binding.setRequestManager(glide)
        binding.artistText.text = context.getString(R.string.global_media_initial_time)

        with(binding){
            artImage.onClick { dismiss() }
            durationText.onClick { onFavoriteClicked() }
            shareImage.onClick { onFavoriteClicked() }
            playPauseButton.onClick {
                // The state is read at click time. A null state, with nothing reported yet, falls
                // through to play().
                val currentPlaybackState = this@CustomBottomSheetPodcast.viewModel.musicServiceConnection.playbackState.value

                // Since this is a podcast, we don't care about changing the seekbar progress.
                if (currentPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                    this@CustomBottomSheetPodcast.viewModel.musicServiceConnection.transportControls.pause()
                } else {
                    this@CustomBottomSheetPodcast.viewModel.musicServiceConnection.transportControls.play()
                }
            }

            // When the person finishes scrolling the seekBar, launch a coroutine to the service.
            seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                ) { }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // A seek is sent only when the drag ends, not for each intermediate progress
                // value. Progress is used as milliseconds.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    this@CustomBottomSheetPodcast.viewModel.viewModelScope.launch {
                        this@CustomBottomSheetPodcast.viewModel.musicServiceConnection.transportControls .seekTo(binding.seekBar.progress.toLong())
                    }
                }
            })
        }
        // Every way of dismissing, including a cancel while cancelable, reaches onClose.
        setOnDismissListener {
            onClose()
        }
        checkIsFavorite()

        // Applies the mediaInfo and glide bindings before the content is shown.
        binding.executePendingBindings()
        setContentView(binding.root)

        MediaUtils.logEvent(
                "play_podcast",
                "podcast",
                mediaInfo.id
        )
    }

    // Checks in the background whether the podcast is a favorite and refreshes the UI.
    fun checkIsFavorite(){
        // viewModelScope runs on the main thread, so withContext returns there before
        // refreshFavoriteUI() touches views. The job follows the view model's lifetime, not the
        // dialog's.
        favoriteJob = viewModel.viewModelScope.launch {
            tryCatch({
                isFavorite = withContext(viewModel.schedulerProvider.io()){
                    // The id is a String, and toInt() throws NumberFormatException if it is not
                    // numeric or is outside the Int range.
                    viewModel.podcastRepository.isPodcastInFavoritesList(mediaInfo.id.orEmpty().toInt())
                }
                refreshFavoriteUI()
            }, { e ->
                // The failure is logged with the coroutine's tag.
                val tag = CoroutineUtils.getTag(this@launch)
                val msg = e.message.toString()
                DebugLog.d(tag, msg)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start this podcast unless it is already the loaded media.
        val metadata = viewModel.musicServiceConnection.currentMetadata.value
        // Both URIs go through Uri.parse before they are compared. With no metadata loaded the
        // left side is null, so playback starts.
        // The empty metadata of a stopped player has no URI, which is the same as none.
        if (metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let { Uri.parse(it) }
                != Uri.parse(mediaInfo.mediaUri)
        ){
            // Announced as a podcast, so that the service saves its progress, from the saved resume point.
            viewModel.viewModelScope.launch { playPodcastFromPositionCoroutine(this) }
        }

        // The length first, so that the timer started by the current state knows where to stop.
        viewModel.musicServiceConnection.apply {
            lastMetadata.observeForever(metadataObserver)
            playbackState.observeForever(playbackStateObserver)
        }
    }

    override fun onStart() {
        super.onStart()
        // A check cancelled by onStop runs again when the dialog is shown again.
        if (favoriteJob == null) {
            checkIsFavorite()
        }
    }

    override fun onStop() {
        viewModel.musicServiceConnection.apply {
            playbackState.removeObserver(playbackStateObserver)
            lastMetadata.removeObserver(metadataObserver)
        }
        cancelFavoriteCheck()
        timerJob?.cancel()
        super.onStop()
    }

    /**
     * Example: 3725000 ms gives hour 1, min 2, seconds 5. Hours do not wrap at 24, and all three
     * values are passed as Longs.
     */
    fun formatTime(
            timeInMillis: Long
    ): String {
        val string = appContext.getString(R.string.bottom_sheet_podcast_time_format)

        return with(TimeUnit.MILLISECONDS) {
            val hour = toHours(timeInMillis)
            // Minutes within the current hour.
            val min = toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(hour)
            // Seconds within the current minute.
            val seconds = toSeconds(timeInMillis) - TimeUnit.MINUTES.toSeconds(toMinutes(timeInMillis))
            String.format(string, hour, min, seconds)
        }
    }

    /**
     * Removing a favorite asks for confirmation first; adding one applies at once.
     */
    fun onFavoriteClicked() {
        if (isFavorite){
            val title =appContext.getString(R.string.home_podcast_remove_from_favorites, mediaInfo.title)
            val delete = appContext.getString(R.string.global_delete)
            val cancel =  appContext.getString(R.string.global_cancel)
            viewModel.showConfirm(
                    title,
                    acceptText = delete,
                    acceptColor = R.color.color_accent,
                    rejectText = cancel,
                    rejectColor =  R.color.gray_shadow,
                    acceptAction = {
                        viewModel.viewModelScope.launch { removePodcastFavoritesCoroutine(this) }
                    }
            )
        } else {
            viewModel.viewModelScope.launch {
                with(PodcastFavoriteJob(this@CustomBottomSheetPodcast)) { startFavorite() }
            }
        }
    }

    private fun addPodcastToHistory(){
        viewModel.viewModelScope.launch {
            tryCatch({
                withContext(viewModel.schedulerProvider.io()) {
                    val getMediaWithFavorite =
                            mediaInfo.toPodcastHistory().apply {
                                isFavoriteOn = isFavorite
                            }
                    viewModel.podcastRepository.addPodcastToHistory(getMediaWithFavorite)
                }
            }, { e ->
                // The failure is logged with the coroutine's tag.
                val tag = CoroutineUtils.getTag(this@launch)
                val msg = "error: ${e.message}"
                DebugLog.d(tag, msg)
            })
        }
    }

    /**
     * Every refresh also writes a history entry carrying the current favorite flag, so the initial
     * check and each toggle all add to history.
     */
    fun refreshFavoriteUI(){
        addPodcastToHistory()

        if (isFavorite) {
            binding.durationText.text = context.resources.getString(R.string.bottom_sheet_podcast_delete_from_favorites)
            binding.shareImage.setImageResource(R.drawable.ic_favorites_on)
        }else {
            binding.durationText.text = context.resources.getString(R.string.bottom_sheet_podcast_add_to_favorites)
            binding.shareImage.setImageResource(R.drawable.ic_favorites_off)
        }
    }

    /**
     * Calling this with no job only clears the reference.
     */
    fun cancelFavoriteCheck(){
        favoriteJob?.let {
            it.cancel()
        }
        favoriteJob = null
    }
}
