package app.state.args

/**
 * There is only one label, used for the positive action.
 */
class TwoActionDialogArgs(
    val title : String,
    val message : String,
    val label : String,
    val onPositive : () -> Unit,
    val onNegative : () -> Unit
)
