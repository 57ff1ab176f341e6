/*
 * Manages the audio app choice on the player settings screen. refreshAudioAppsList builds one row
 * per known app with its installed and checked flags and finds the controller for the stored
 * choice. onSettingsItemSelected sends uninstalled apps to an install event, unchecks a checked
 * app, or switches to another app, asking first when that app's controller is not connected.
 * updateSelection then disconnects the previous controller, stores the choice and rewrites the
 * checked flags, with currentMusicAdapter as the state these steps share.
 */
package app.audio.settings;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.AudioAppsSettingsCallback;
import app.callbacks.PairProvider;
import app.callbacks.ToggleCallback;
import app.data.dao.MusicPreferences;
import app.data.dao.PodcastDao;
import app.media.MusicApp;
import app.media.session.MediaServiceClient;
import app.music.playlists.MusicAppController;
import app.state.UiEvent;

import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.AudioAppsSettingsItem;
import com.vinci.radio.R;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerAudioViewModel extends BaseMediaViewModel implements ToggleCallback, AudioAppsSettingsCallback {
    public final MusicPreferences musicRepository;
    /**
     * Controllers are matched to apps by getCurrentMusicApp; the first match in list order wins.
     */
    public final List<MusicAppController> musicAdapters;
    /**
     * Starts as an empty list and is replaced by refreshAudioAppsList and updateSelection.
     */
    public final  MutableLiveData<List<AudioAppsSettingsItem>> audioApps;
    public  MutableLiveData<Boolean> musicAvailable;
    /**
     * Controller for the selected app, or null when none matches; refresh and selection both
     * overwrite it.
     */
    public MusicAppController currentMusicAdapter;

    public static final Pair getAppIconAndName(PlayerAudioViewModel playerAudioViewModel, MusicApp musicApp) {
        Objects.requireNonNull(playerAudioViewModel);
        int iconRes;
        String string;
        // Every value other than the one listed case falls to the default branch and gets the
        // second icon and name.
        switch (musicApp) {
            case SPOTIFY:
                iconRes = R.drawable.ic_spotify;
                string = RVAApplication.getInstance().getString(R.string.player_audio_spotify);
                break;
            default:
                iconRes = R.drawable.ic_apple_music;
                string = RVAApplication.getInstance().getString(R.string.player_audio_apple_music);
                break;
        }
        return new Pair<>(iconRes, string);
    }

    public final void updateSelection(AudioAppsSettingsItem audioAppsSettingsItem, MusicAppController musicPlaylistRepository) {
        // The controller passed in is the one active before this change; a non-null one is
        // disconnected before the new choice is stored.
        if (musicPlaylistRepository != null)
            musicPlaylistRepository.disconnect();
        // Selecting the already checked app clears the stored choice
        this.musicRepository.saveSelectedMusicApp(audioAppsSettingsItem.isChecked ? null : audioAppsSettingsItem.musicApp);
        MutableLiveData<List<AudioAppsSettingsItem>> audioAppsLiveData = this.audioApps;
        Iterable<AudioAppsSettingsItem> iterable = audioAppsLiveData.getValue();
        List<AudioAppsSettingsItem> arrayList;
        if (iterable != null) {
            // Capacity is the collection's size, or 10 when the rows are not a Collection.
            arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<AudioAppsSettingsItem> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                AudioAppsSettingsItem appItem = iterator.next();
                // Example with rows A checked and B unchecked: selecting B gives A false and B
                // true; selecting A again gives both false, matching the null stored above.
                appItem.isChecked = appItem.musicApp == audioAppsSettingsItem.musicApp && !audioAppsSettingsItem.isChecked;
                // The same row objects are flagged in place and gathered into a new list, so
                // observers receive a new list instance.
                arrayList.add(appItem);
            }
        } else
            arrayList = null;
        audioAppsLiveData.setValue(arrayList);
    }

    @Override
    public void onDone() {
        this.navigate(UiEvent.PlainEvent1.INSTANCE);
    }

    @Override
    public void onSettingsItemSelected(AudioAppsSettingsItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (!item.isInstalled) {
            // The event carries the app's package name, and the stored selection is left
            // unchanged.
            this.navigate(new UiEvent.InstallApp(item.musicApp.packageName));
        } else {
            MusicAppController lastAdapter = this.currentMusicAdapter;
            // A checked row toggles off without any dialog.
            if (item.isChecked) {
                updateSelection(item, lastAdapter);
            } else {
                Iterator<MusicAppController> iterator = this.musicAdapters.iterator();
                MusicAppController selectedAdapter = null;
                while (true) {
                    if (iterator.hasNext()) {
                        MusicAppController next = iterator.next();
                        MusicApp app = next.getCurrentMusicApp();
                        if (app == item.musicApp) {
                            selectedAdapter = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // The found controller becomes current before the dialog shows, so ConnectLambda
                // connects this one.
                this.currentMusicAdapter = selectedAdapter;
                // An app that is not connected yet needs confirmation before connecting
                if (this.currentMusicAdapter != null && !currentMusicAdapter.isConnected()) {
                    String string = context.getString(R.string.player_audio_connect_dialog_title, item.name);
                    String string2 = this.context.getString(R.string.player_audio_connect_dialog_msg, item.name);
                    String string3 = this.context.getString(R.string.player_audio_connect_dialog_accept_btn);
                    Intrinsics.checkNotNullExpressionValue(string3, "applicationContext.getSt…onnect_dialog_accept_btn)");
                    String string4 = context.getString(R.string.player_audio_connect_dialog_refuse_btn);
                    Intrinsics.checkNotNullExpressionValue(string4, "applicationContext.getSt…onnect_dialog_refuse_btn)");
                    // Accepting runs ConnectLambda with the previous controller so it can be
                    // disconnected after a successful connect; the two trailing arguments are
                    // null.
                    showConfirm(string, string2, string3, R.color.blue_ribbon, string4, R.color.punch, new ConnectLambda(this, item, lastAdapter), null, null);
                } else {
                    // Either the controller is already connected or no controller matches; in both
                    // cases the choice is stored immediately.
                    updateSelection(item, lastAdapter);
                }
            }
        }
    }
    public PlayerAudioViewModel(Application application, PairProvider pairProvider, MediaServiceClient mediaServiceClient, List<MusicAppController> list, MusicPreferences musicRepository, PodcastDao podcastDao) {
        super(application, pairProvider, mediaServiceClient, podcastDao);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(pairProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(mediaServiceClient, "musicServiceConnection");
        Intrinsics.checkNotNullParameter(list, "musicAdapters");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(podcastDao, "podcastRepository");
        this.musicAdapters = list;
        this.musicRepository = musicRepository;
        // Seeded once from the stored setup flag at construction.
        this.musicAvailable = new  MutableLiveData<>(musicRepository.isSetupComplete());
        this.audioApps = new  MutableLiveData<>(EmptyList.INSTANCE);
    }

    /**
     * Rebuilds the app rows (installed, checked) in the view model's scope; nothing waits for it.
     */
    public final void refreshAudioAppsList() {
        BuildersKt.launch(this.viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAudioAppsListCoroutine(this, null));
    }

    @Override
    public void onStateChanged(boolean z) {
        Intrinsics.checkNotNullParameter(this, "this");
    }
}
