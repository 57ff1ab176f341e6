/*
 * Routes a dialog's button clicks and its dismissal to optional callbacks. One instance serves as
 * both the click listener and the dismiss listener.
 */
package app.state

import android.content.DialogInterface

class ConfirmDialogListener(
    private var positiveAction: (() -> Unit)?,
    private var negativeAction: (() -> Unit)?,
    private var dismissAction: (() -> Unit)?
) : DialogInterface.OnDismissListener, DialogInterface.OnClickListener {

    /**
     * Only the positive and negative buttons act; a neutral button or a list item index falls
     * through and does nothing.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                negativeAction?.invoke()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                positiveAction?.invoke()
            }
        }
    }

    /**
     * After this runs, the same instance ignores any later click.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissAction?.invoke()
        
        // Supprimer les fonctions une fois la boîte fermée
        positiveAction = null
        negativeAction = null
        dismissAction = null
    }
}
