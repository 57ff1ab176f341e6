package app.home.viewmodel

import com.lanrilor.data.model.zone.ZoneContent

suspend fun HomeViewModel.onZoneItemClick(zoneItem: ZoneContent) {
    // Only delegates to locationHelper; no view model state changes here.
    locationHelper.updateZone(zoneItem, 2)
}
