/*
 * Shows the settings list and turns settings item events into navigation. The SettingsViewModel is
 * scoped to the activity, so other fragments of the same activity share it. The fragment also
 * serves as a Dagger injector host through the injected DispatchingAndroidInjector. onCreateView
 * binds the layout first, then onActivityCreated registers the view model as the adapter's item
 * listener and attaches the adapter.
 */
package com.lanrilor.ui.home.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.InjectableFragment
import app.audio.MediaUtils.logEvent
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.RecyclerToolbarBaseBinding
import app.settings.SettingsAdapter
import app.settings.SettingsViewModel
import com.vinci.radio.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class SettingsFragment : InjectableFragment(), HasAndroidInjector {
  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

  @Inject
  lateinit var settingsAdapter: SettingsAdapter

  /**
   * activityViewModels keeps one instance for the whole activity, which outlives this fragment's
   * view.
   */
  private val viewModel by activityViewModels<SettingsViewModel> { viewModelFactory }

  private lateinit var bind: RecyclerToolbarBaseBinding

  /**
   * Lets Dagger inject objects that use this fragment as their injector host.
   */
  override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

  override fun handleNavigation(navigationTo: UiEvent) {
    when (navigationTo) {
      is UiEvent.SettingsItems -> when (navigationTo.id) {
        1 -> findNavController().navigate(R.id.navigation_notification, null, null)
        2 -> findNavController().navigate(R.id.navigation_info_flash, null, null)
        4 -> {
          findNavController().navigate(R.id.navigation_legal_notice, null, null)
          logEvent("cgu_settings", "cgu_page")
        }
        5 -> findNavController().navigate(R.id.navigation_contact, null, null)
        6 -> findNavController().navigate(R.id.navigation_player_audio, null, null)
      }
      // The other events are not this screen's.
      else -> {}
    }
  }


  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    observeViewModel(viewModel)
    settingsAdapter.settingItemListener = viewModel
    with(bind.recyclerView) {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = settingsAdapter
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val root = inflater.inflate(R.layout.fragment_settings, container, false)
    // apply runs with the binding as its receiver, so the fragment's viewModel has to be named
    // through this@SettingsFragment.
    bind = RecyclerToolbarBaseBinding.bind(root).apply {
      viewModel = this@SettingsFragment.viewModel
      lifecycleOwner = viewLifecycleOwner
    }
    return root
  }
}
