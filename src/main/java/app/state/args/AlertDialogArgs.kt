package app.state.args

/**
 * Three separate callbacks: positive, negative, and dismiss without a choice.
 */
class AlertDialogArgs(
    val title : String,
    val message : String,
    val positiveLabel : String,
    val positiveIconRes : Int,
    val negativeLabel : String,
    val negativeIconRes : Int,
    val onPositive : () -> Unit,
    val onNegative : () -> Unit,
    val onDismiss : () -> Unit
)
