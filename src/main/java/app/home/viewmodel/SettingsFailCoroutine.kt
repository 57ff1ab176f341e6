package app.home.viewmodel

import kotlinx.coroutines.launch

suspend fun HomeViewModel.onCheckSettingsFail() {
    // A null zone opens the zone sheet; an existing selection only refreshes without replacing it.
    locationHelper.fetchZone()?.also {
        if (selectedZone.value != null) {
            refresh()
            updateZoneState()
        } else {
            selectedZone.value = it
            val zoneType = locationHelper.userRepository.getZoneType()
            locationHelper.currentZone = it
            // A missing zone type is stored as -1.
            locationHelper.zoneType = zoneType ?: -1
            refresh()
            updateZoneState()
        }
    } ?: showZoneBottomSheet(false)
}

/** Location settings are fine but no location is present (LocationSettingsSuccessListener): same fallback. */
fun HomeViewModel.onLocationNotPresent() {
    uiScope.launch { onCheckSettingsFail() }
}
