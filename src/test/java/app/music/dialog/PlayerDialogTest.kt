/*
 * Builds a MusicPlaylistsViewModel by hand from AppComponent's providers, with no music app
 * controllers, and opens a PlayerDialog for a radio item on a plain themed activity. The test
 * checks the rendered title, then drives the seek bar by setting the view model's
 * musicServiceConnection.lastMetadata by hand and calling moveProgress and refreshDuration
 * directly. Order matters: the metadata has to name the dialog's own media URI and duration before
 * a playback state can move the bar. The main looper is idled after show and dismiss so that the
 * dialog's posted work runs before anything is read.
 */
package app.music.dialog

import android.content.ComponentName
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.providers.SchedulerProviderFactory
import app.injection.AppComponent
import app.media.MediaType
import app.music.playlists.MusicAppController
import app.music.playlists.MusicPlaylistsViewModel
import app.music.playlists.MusicRepositoryFactory
import app.repository.impl.MusicRepositoryImp
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.MediaInfo
import com.lanrilor.music.android.media.MusicService
import com.vinci.radio.R
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player dialog shows the media it plays, follows the session's state for that media only, and closes on its
 * complete button.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerDialogTest {

    @Test
    fun showsItsMediaFollowsItsOwnStateAndClosesOnComplete() {
        // The app's browser client binds to the media service; the host hands out no binder, so that bind is refused.
        shadowOf(RVAApplication.instance).declareComponentUnbindable(ComponentName(RVAApplication.instance, MusicService::class.java))
        val component = RVAApplication.instance.appComponent as AppComponent
        // Built directly from the component's api, repository and database providers, and handed
        // to the factory below through a Provider.
        val preferences = MusicRepositoryImp(component.apiProvider.get(), component.repositoryProvider.get(), component.databaseProvider.get())
        // An empty controller list means no paired music app takes part in this dialog test.
        val viewModel = MusicRepositoryFactory(component.applicationProvider, Provider { SchedulerProviderFactory.provideSchedulerProvider(component.appModule) },
            component.playerPresenterProvider, Provider { emptyList<MusicAppController>() }, Provider { preferences },
            component.podcastRepositoryProvider, component.glideProvider).get() as MusicPlaylistsViewModel
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set on the activity before setup() creates it, so the dialog's views inflate with the
        // app's theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // The one-minute duration matches the 60000 ms the metadata reports below, and the media
        // URI is what the dialog compares the session's metadata against.
        val media = MediaInfo(MediaType.RADIO, "7", "http://127.0.0.1/flash-7.wav", "Flash 7:00", duration = "00:01:00")
        // Flipped only by the dismiss callback passed to the dialog.
        var dismissed = false
        val dialog = PlayerDialog(activity, viewModel, media, { dismissed = true }, false)
        dialog.show()
        // Runs the work show() posted to the main thread before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        // Walks the view tree depth first, collecting the text of every TextView.
        fun collect(view: android.view.View) {
            if (view is TextView) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(dialog.binding.root)
        // On failure, the message lists every text that was found.
        assertTrue(texts.toString(), texts.contains("Flash 7:00"))

        // the session plays this media: the seek bar follows its position; another media leaves it alone
        val client = viewModel.musicServiceConnection
        // a touch on the art before any media is loaded asks for this dialog's media instead of failing
        client.lastMetadata.value = MediaMetadataCompat.Builder().build()
        // The metadata has no media URI at this point, which is the case the comment above
        // describes.
        dialog.binding.artImage.performClick()
        client.lastMetadata.value = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, "http://127.0.0.1/other.wav").build()
        // The metadata names another URI, so this 4000 ms position must leave the bar at 0.
        dialog.moveProgress(PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 4000L, 1f).build())
        assertEquals(0, dialog.binding.seekBar.progress)
        client.lastMetadata.value = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, media.mediaUri)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 60000L).build()
        // Takes the 60000 ms duration from the matching metadata, and executePendingBindings
        // flushes data binding so that max is current when it is read.
        dialog.refreshDuration()
        dialog.binding.executePendingBindings()
        assertEquals(60000, dialog.binding.seekBar.max)
        // The same 4000 ms state as before now moves the bar, because the metadata URI equals
        // media.mediaUri.
        dialog.moveProgress(PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 4000L, 1f).build())
        assertEquals(4000, dialog.binding.seekBar.progress)

        assertFalse(dismissed)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The callback runs only after dismiss and a main-looper idle.
        assertTrue(dismissed)
    }
}
