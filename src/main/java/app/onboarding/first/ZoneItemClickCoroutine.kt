/*
 * Handles a tap on a zone entry. The helper updates the zone with this content and the code 2,
 * permissionStatus is cleared to null, and navigation moves to notification onboarding.
 */
package app.onboarding.first

import app.state.UiEvent
import com.lanrilor.data.model.zone.ZoneContent

class ZoneItemClickCoroutine(viewModel : FirstOnBoardingViewModel, zoneContent: ZoneContent) {
    private val viewModel = viewModel
    private val zoneContent = zoneContent

    suspend operator fun invoke(){
        viewModel.locationHelper.updateZone(this.zoneContent, 2)
        viewModel.permissionStatus.value = null
        viewModel.navigate(UiEvent.NavigateToNotificationOnBoarding)
    }

}
