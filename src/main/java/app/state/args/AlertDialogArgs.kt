/*
 * Holds the texts, icon resource ids and callbacks for an alert dialog; positive and negative
 * callbacks may be null, but onDismiss is required.
 */
package app.state.args

class AlertDialogArgs(
    @JvmField val title : String?,
    @JvmField val message : String?,
    @JvmField val positiveLabel : String,
    @JvmField val positiveIconRes : Int,
    @JvmField val negativeLabel : String,
    @JvmField val negativeIconRes : Int,
    @JvmField val onPositive : (() -> Unit)?,
    @JvmField val onNegative : (() -> Unit)?,
    @JvmField val onDismiss : () -> Unit
)
