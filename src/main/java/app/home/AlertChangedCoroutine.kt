/*
 * Reacts to a change of the current alert. A new alert goes through OnNewValueFirstCoroutine if
 * its subtitle is null or matches the stored zone content id, and through
 * OnNewValueSecondCoroutine if its subtitle is "212"; both launch on the main scheduler. A null
 * alert makes the function prune alertItems and, if any item is left, relaunch
 * SetLastAlertWithDelay.
 */
package app.home

import app.home.HomeViewModel as MainViewModel
import app.state.args.IconActionSheet
import kotlinx.coroutines.CoroutineScope
import com.lanrilor.data.model.zone.ZoneContent
import kotlinx.coroutines.launch

internal suspend fun MainViewModel.alertChangedCoroutine(alert: IconActionSheet?) {
    val content: ZoneContent? = userRepository.getZoneContent()
    val id = content?.id
    // The id test runs first, so an id of "212" takes this branch. A non-null alert whose subtitle
    // names another zone matches no branch and is ignored.
    if (alert != null && (alert.subtitle == null || alert.subtitle == id)) {
        viewModelScope.launch(schedulerProvider.main(), block = OnNewValueFirstCoroutine(this, alert, null) as suspend CoroutineScope.() -> Unit)
    } else if (alert != null && alert.subtitle == "212") {
        viewModelScope.launch(schedulerProvider.main(), block = OnNewValueSecondCoroutine(this, alert, null) as suspend CoroutineScope.() -> Unit)
    } else if (alert == null) {
        // remove the alert just closed: the shown one stands first
        if (alertItems.isNotEmpty()) {
            alertItems.remove(alertItems.first())
        }
        // and the previous ones that belong to another zone
        while (alertItems.isNotEmpty() &&
            ((alertItems.last()?.subtitle != null &&
                    alertItems.last()?.subtitle != id &&
                    alertItems.last()?.subtitle != "212")
            )
        ) {
            // Only trailing items are trimmed. With subtitles [null, "B", "A"] and id "A", nothing
            // is removed, because the last item matches.
            alertItems.remove(alertItems.last())
        }

        // now, if there is a remaining alert, show it again
        if (alertItems.isNotEmpty()) {
            viewModelScope.launch(schedulerProvider.main()) { SetLastAlertWithDelay(this@alertChangedCoroutine)() }
        }
    }
}
