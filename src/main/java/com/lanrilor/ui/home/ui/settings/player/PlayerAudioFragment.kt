/*
 * Shows the player audio settings screen: a RecyclerView of audio apps fed by an injected
 * AudioAppsAdapter, whose listener is the PlayerAudioViewModel. onCreateView fills binding and
 * onActivityCreated then wires the adapter and layout manager, so onCreateView must run first.
 * Each onStart asks the view model to rebuild the app list. UiEvents from the view model lead
 * back, open a store page for an app to install, or launch a connection intent. The result of that
 * intent comes back through onActivityResult to the view model's current music adapter.
 */
package com.lanrilor.ui.home.ui.settings.player

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.settings.AudioAppsAdapter
import app.audio.settings.PlayerAudioViewModel
import app.base.InjectableFragment
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.SettingsToolbarBaseBinding
import com.vinci.radio.R
import javax.inject.Inject

class PlayerAudioFragment: InjectableFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var playerAudioAdapter: AudioAppsAdapter

    private val viewModel by viewModels<PlayerAudioViewModel> { viewModelFactory }

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsToolbarBaseBinding

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.PlainEvent1 -> {
                activity?.onBackPressed()
            }

            is UiEvent.InstallApp -> {
                val appPackageName = navigationTo.packageName
                // The market scheme works only when a store app can handle it. If no activity
                // matches, startActivity throws ActivityNotFoundException, and the same package's
                // page is opened over https instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }

            is UiEvent.MusicAppConnection -> {
                // AUTH_REQUEST tags this launch so onActivityResult can pick out its result.
                startActivityForResult(navigationTo.intent, AUTH_REQUEST)
            }
            // The other events are not this screen's.
            else -> {}
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(viewModel)
        // The view model receives the adapter's callbacks, so taps on list items reach the view
        // model.
        playerAudioAdapter.audioSettingsListener = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = playerAudioAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_player_audio, container, false)

        binding = SettingsToolbarBaseBinding.bind(view)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return view
    }

    override fun onStart() {
        super.onStart()
        // Running this in onStart rebuilds the list each time the screen comes back to the
        // foreground, for example after the user returns from a store page.
        viewModel.refreshAudioAppsList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results tagged AUTH_REQUEST are forwarded. If currentMusicAdapter is null, the ?.
        // call skips the result.
        if (requestCode == AUTH_REQUEST) viewModel.currentMusicAdapter?.handleAuthActivityResult(
            resultCode,
            data
        )
    }

    companion object {
        private const val AUTH_REQUEST = 262
    }
}
