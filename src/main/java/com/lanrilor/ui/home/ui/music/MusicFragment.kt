/*
 * Shows the paired music app's playlists in a two-column grid and keeps the activity-scoped
 * playlists view model in step with which app is paired. onCreateView binds the layout to the view
 * model. onActivityCreated then wires the adapter and grid, which needs that binding to exist. On
 * every start, onStart picks the controller for the paired app, connects it, and fills the
 * loading, status and title fields. Authorization runs as an activity launched from
 * handleNavigation, and its result comes back through onActivityResult to the current controller.
 */
package com.lanrilor.ui.home.ui.music

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import app.base.InjectableFragment
import app.ui.binding.ScreenToolbarBinding
import app.home.PlayerControls
import app.music.playlists.MusicEventHandler
import app.music.playlists.MusicPlaylistsViewModel
import app.music.playlists.PlaylistsAdapter
import app.media.MusicApp
import app.state.LoadingState
import app.state.UiEvent
import app.state.ViewModelFactory
import com.lanrilor.RVAApplication
import com.vinci.radio.R
import javax.inject.Inject

class MusicFragment : InjectableFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var musicPlaylistsAdapter: PlaylistsAdapter

    private lateinit var binding: ScreenToolbarBinding

    /**
     * The store comes from the activity, so this instance outlives the fragment's views. The
     * factory lambda is read only on first access, so injection must be done before onCreateView
     * touches viewModel.
     */
    private val viewModel: MusicPlaylistsViewModel by createViewModelLazy(
        MusicPlaylistsViewModel::class,
        ActivityStoreGetter(this),
        { viewModelFactory }
    )

    /**
     * MusicAppConnection launches its intent under request code 262, which onActivityResult
     * matches. SettingsItems does nothing unless the host activity implements PlayerControls. Any
     * other event is ignored.
     */
    override fun handleNavigation(navigationTo: UiEvent) {
        if (navigationTo is UiEvent.MusicAppConnection) {
            startActivityForResult(
                navigationTo.intent,
                262
            )
        }
        else if (navigationTo is UiEvent.SettingsItems) {
            (activity as? PlayerControls)?.openAudioPlayer()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view model
        observeViewModel(viewModel)

        // playlists listener
        musicPlaylistsAdapter.playlistsListener = viewModel
        // Two spans per row, so playlists fill a two-column grid.
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = musicPlaylistsAdapter

        (activity as? PlayerControls)?.openMusic()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val musicViewModel = viewModel
        // 262: result of the music app authorization started in handleNavigation
        if (requestCode == 262) {
            // If onStart found no controller for the paired app, the result is dropped.
            musicViewModel.playerController?.handleAuthActivityResult(resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_music, container, false)

        binding = ScreenToolbarBinding.bind(view)
        binding.setPresenter(viewModel)
        binding.glide = glide.get()
        binding.lifecycleOwner = viewLifecycleOwner

        return view
    }

    override fun onStart() {
        super.onStart()

        val musicViewModel = viewModel
        val pairedApp = musicViewModel.musicRepository.getSelectedMusicApp()
        // isLoading is true exactly when an app is paired, and only then is the connection state
        // reset to its initial loading value.
        musicViewModel.isLoading.value = pairedApp != null
        if (musicViewModel.isLoading.value == true) {
            musicViewModel.connectionState.value = LoadingState.LoadingInitial
        }

        // the paired app changed: drop the playlists of the previous one
        if (pairedApp != musicViewModel.playerController?.currentMusicApp) {
            musicViewModel.playlists.value = emptyList()
        }

        // connect the controller of the paired app, if any
        val controller = musicViewModel.musicAdapters.firstOrNull { it.currentMusicApp == pairedApp }
        musicViewModel.playerController = controller
        controller?.connect(MusicEventHandler(musicViewModel))

        // icon and label of the pairing state
        musicViewModel.errorInfo.value = when (pairedApp) {
            MusicApp.SPOTIFY -> {
                val appName = RVAApplication.getInstance().getString(R.string.player_audio_spotify)
                Pair(
                    R.drawable.ic_spotify,
                    RVAApplication.getInstance().getString(R.string.music_paired_with, appName)
                )
            }
            MusicApp.APPLE_MUSIC -> {
                val appName = RVAApplication.getInstance().getString(R.string.player_audio_apple_music)
                Pair(
                    R.drawable.ic_apple_music,
                    RVAApplication.getInstance().getString(R.string.music_paired_with, appName)
                )
            }
            else -> Pair(
                R.drawable.ic_music,
                RVAApplication.getInstance().getString(R.string.music_not_paired)
            )
        }

        // isLoading was set above and is never null here: false selects the not-paired message,
        // true the empty-playlists message.
        musicViewModel.title.value = if (musicViewModel.isLoading.value == false) {
            RVAApplication.getInstance().getString(R.string.music_not_paired_msg)
        } else {
            RVAApplication.getInstance().getString(R.string.music_empty_playlists_msg)
        }
    }
}
