/*
 * Holds the state for the first onboarding step. On creation it loads the stored zone from the
 * ZoneDao into currentZone. It exposes the DAO and the location helper so that
 * PermissionGrantedCoroutine and ZoneItemClickCoroutine can act on them.
 * onLocationPermissionGranted builds a new PermissionGrantedCoroutine on each call.
 */
package app.onboarding.first

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseMediaViewModel
import app.callbacks.PairProvider
import app.data.dao.PodcastDao
import app.data.dao.ZoneDao
import app.media.session.MediaServiceClient
import app.state.LocationHelper
import app.zone.config.ZoneConfig
import com.lanrilor.data.model.zone.Zone
import kotlinx.coroutines.launch

class FirstOnBoardingViewModel(
    application: Application,
    schedulerProvider: PairProvider,
    musicServiceConnection: MediaServiceClient,
    val userRepository: ZoneDao,
    val locationHelper: LocationHelper,
    podcastRepository: PodcastDao
) : BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository) {

	@JvmField val permissionStatus = MutableLiveData<ZoneConfig>()

    @JvmField val currentZone = MutableLiveData<Zone>()

    init {
        var zoneerror = MutableLiveData<Unit>()

        viewModelScope.launch {
            // Observers get no value until getZone returns. Setting value directly here relies on
            // viewModelScope running on the main thread.
            currentZone.value = userRepository.getZone()
        }
    }

    /**
     * Location access was granted on the first onboarding step: the zone now follows the GPS.
     */
    suspend fun onLocationPermissionGranted() = PermissionGrantedCoroutine(this).invoke()

}
