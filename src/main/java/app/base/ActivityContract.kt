package app.base

import app.state.UiEvent
import app.state.args.MediaPlaybackArgs
import app.state.args.PlaylistSheetArgs
import app.state.args.SingleActionArgs

/**
 * What the screens ask of their host activity: messages, dialogs, sheets and navigation. The
 * forwarders of this package cast the activity to it.
 */
interface ActivityContract {
    fun showToast(message: String)
    fun showLoading()
    fun hideLoading()
    fun showDialog(title: String?, message: String, ok: String, onPositive: (() -> Unit)?, onNegative: (() -> Unit)?)
    fun showAlert(
        title: String?, message: String?, positiveLabel: String, positiveIconRes: Int, negativeLabel: String,
        negativeIconRes: Int, onPositive: (() -> Unit)?, onNegative: (() -> Unit)?, onDismiss: (() -> Unit)?
    )
    fun showInfo(args: SingleActionArgs)
    fun showPlaybackState(args: MediaPlaybackArgs?)
    fun showPlaylistSheet(args: PlaylistSheetArgs?)
    fun showIconMessage(iconRes: Int, description: String, onClick: (() -> Unit)?)
    fun handleNavigation(navigationTo: UiEvent)
}
