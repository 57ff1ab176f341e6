/*
 * Runs when the user accepts the connect dialog: it turns on loading and asks the view model's
 * current controller to connect, passing a ConnectResultLambda that reacts to each reported
 * connection state. When currentMusicAdapter is null, no connect call is made.
 */
package app.audio.settings;

import app.music.playlists.MusicAppController;

import com.lanrilor.data.model.AudioAppsSettingsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectLambda extends Lambda implements Function0 {
    public final PlayerAudioViewModel viewModel;
    public final AudioAppsSettingsItem item;
    /**
     * The controller that was active before this selection, not the one being connected;
     * updateSelection disconnects it once the new connection is done.
     */
    public final MusicAppController musicAdapter;

    @Override
    public Object invoke() {
        PlayerAudioViewModel playerAudioViewModel = this.viewModel;
        AudioAppsSettingsItem selectedItem = this.item;
        MusicAppController adapter = this.musicAdapter;
        // Set before connect so loading is already showing when the first state arrives.
        playerAudioViewModel.loading.setValue(true);
        MusicAppController musicPlaylistRepository = playerAudioViewModel.currentMusicAdapter;
        if (musicPlaylistRepository != null)
            musicPlaylistRepository.connect(new ConnectResultLambda(playerAudioViewModel, selectedItem, adapter));
        return Unit.INSTANCE;
    }

    public ConnectLambda(PlayerAudioViewModel playerAudioViewModel, AudioAppsSettingsItem audioAppsSettingsItem, MusicAppController musicPlaylistRepository) {
        super(0);
        this.viewModel = playerAudioViewModel;
        this.item = audioAppsSettingsItem;
        this.musicAdapter = musicPlaylistRepository;
    }
}
