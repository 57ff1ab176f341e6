/*
 * Runs the splash screen: on creation it builds a version label, logs an app-open event, starts
 * the update check, and hands any non-blank pending link to the media service client. The update
 * check compares the built-in version "2.4.2" with the server's version part by part. With no
 * update, it fetches referential config and zones in parallel coroutines. With an update, it waits
 * out the splash time and shows a confirm dialog. `splashShown` works as a two-party latch: the
 * first path to finish sets it, and a later path that finds it set calls `launchNavigation`.
 */
package app.splash

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.audio.MediaUtils
import app.base.BaseMediaViewModel
import app.callbacks.PairProvider
import app.data.dao.PodcastDao
import app.data.dao.ReferentialDao
import app.data.dao.VersionDao
import app.data.dao.ZoneDao
import app.media.session.MediaServiceClient
import app.state.UiEvent
import com.lanrilor.data.model.home.replay.ReplayContent
import com.lanrilor.data.model.version.AndroidVersion
import com.vinci.radio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(application: Application, schedulerProvider: PairProvider, musicServiceConnection: MediaServiceClient, val userRepository: ZoneDao, val versionRepository: VersionDao,
                      val referentialRepository: ReferentialDao, podcastRepository: PodcastDao, var pendingIndex : Int?,
                      var replayContent: ReplayContent?, var pendingLink: String?) : BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository) {

    @JvmField var versionLabel: String
    /**
     * Stays false until one completion path has arrived. The confirm action of the update dialog
     * clears it again.
     */
    var splashShown = false

    init {
        versionLabel = "${context.getString(R.string.splash_version)} 2.4.2"
        MediaUtils.logEvent("app_open", "splashscreen_onboarding")
        viewModelScope.launch {
            CheckForUpdateCoroutine(this@SplashViewModel).invoke(this)
        }
        //Deep link
        if(pendingLink != null && !pendingLink.isNullOrBlank()) {
            pendingLink?.let {
                val extras = Bundle()
                // When the service is already connected, the link is played at once through a
                // search. Otherwise the link and empty extras are stored on the base view model as
                // `title` and `extras`, and a connection is started.
                if(musicServiceConnection.connected.value == true) {
                    musicServiceConnection.playFromSearch(it, extras)
                } else {
                    title = it
                    this@SplashViewModel.extras = extras
                    musicServiceConnection.connect()
                }
            }
        }
    }

    companion object {
        // Constanti
        const val NO_FLAGS = 0
    }
    fun launchNavigation() {
        viewModelScope.launch {
            ChooseNavigationCoroutine(this@SplashViewModel).invoke(this)
        }
    }

    /**
     * The zone fetch alone, as FetchZonesFailCoroutine's retry runs it: with time 0 there is no
     * wait left, and a new failure shows the same retry dialog again.
     */
    suspend fun fetchZones(time: Long) {
        try {
            withContext(schedulerProvider.primary) { userRepository.getZoneResponse() }
            // This wait tops the splash up to 3000 ms counted from `time`. If `time` was 1000 ms
            // ago, it waits 2000 ms. With `time` 0 the result is negative, and `delay` returns at
            // once.
            delay(3000L - (System.currentTimeMillis() - time))
            if (splashShown) launchNavigation() else splashShown = true
        } catch (t: Throwable) {
            // A failure starts a separate coroutine, so the retry flow can call `fetchZones`
            // again.
            viewModelScope.launch { FetchZonesFailCoroutine(this@SplashViewModel).invoke(this) }
        }
    }



    suspend fun checkForUpdate(version: AndroidVersion, time: Long) {
        val current = "2.4.2"
        val latest = version.version
        var updateAvailable = false
        try {
            val currentParts = current.split(".")
            val latestParts = latest.split(".")

            // Set once a differing part decides the comparison
            var decided = false
            // Only the parts both strings share are compared. Against "2.5.0", index 1 gives 4 <
            // 5, so an update is available. Against "2.4", the shared parts are equal and nothing
            // is decided yet.
            val maxLength = minOf(currentParts.size, latestParts.size)
            for (i in 0 until maxLength) {
                val currentPart = currentParts[i].toInt()
                val latestPart = latestParts[i].toInt()

                // For an equal part, `continue` moves to the next index without setting `decided`.
                updateAvailable = when {
                    currentPart < latestPart -> true
                    currentPart > latestPart -> false
                    else -> continue
                }
                decided = true
                break
            }
            if (!decided) {
                updateAvailable = currentParts.size < latestParts.size
            }
        } catch (e: Exception) {
            // A part that is not an integer, such as "2-beta", makes `toInt` throw. That case is
            // treated as no update.
            updateAvailable = false
        }

        // Un aggiornamento è disponibile solo se la versione comunicata dal server è in origine maggiore di quella del package
        if (!updateAvailable) {
            //Inizio chiamata per recuperare dal server le config di default
            viewModelScope.launch {
                // Runs alongside the zone fetch below. Its result does not gate navigation here.
                FetchReferentialCoroutine(this@SplashViewModel).invoke(this)
            }

            val LAUNCH_DELAY = 3000L
            viewModelScope.launch {
                try {
                    withContext(schedulerProvider.primary) {
                        userRepository.getZoneResponse()
                    }

                    // This is the same top-up to 3000 ms as in `fetchZones`.
                    delay(LAUNCH_DELAY - (System.currentTimeMillis() - time))
                    if(splashShown)
                        launchNavigation()
                    else {
                        splashShown = true
                    }
                } catch (t:Throwable) {
                    viewModelScope.launch { FetchZonesFailCoroutine(this@SplashViewModel).invoke(this) }
                }
            }
        }
        else {
            val LAUNCH_DELAY = 3000L
            // The remaining splash time is waited out before the dialog appears, so it never shows
            // earlier than 3000 ms after `time`.
            val DELAY = LAUNCH_DELAY - (System.currentTimeMillis() - time)
            delay(DELAY)
            val messageConfirmation = context.getString(R.string.available_update)
            val confirm = context.getString(R.string.global_ok)
            val dismiss = context.getString(R.string.global_cancel)
            // Confirm opens the store link, clears the latch and emits `UiEvent.Confirm`. Dismiss
            // repeats the no-update path.
            showConfirm(
                    message = messageConfirmation,
                    confirmText = confirm, actionCallback = {
                MediaUtils.openLinkExternally(StringConstant.googlePlayLink)
                splashShown = false
                navigate(UiEvent.Confirm)
            },
                    dismissText = dismiss, dismissCallback = {
                viewModelScope.launch { FetchReferentialCoroutine(this@SplashViewModel).invoke(this) }
                viewModelScope.launch {
                    try {
                        // There is no splash delay on this path, because the wait already ran
                        // before the dialog.
                        withContext(schedulerProvider.primary) { userRepository.getZoneResponse() }
                        if(splashShown)
                            launchNavigation()
                        else {
                            splashShown = true
                        }
                    } catch (t: Throwable) {
                        viewModelScope.launch { FetchZonesFailCoroutine(this@SplashViewModel).invoke(this) }
                    }
                }
            })
        }
    }
}
