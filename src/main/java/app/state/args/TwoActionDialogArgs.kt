/*
 * Holds an optional title, a required message and label, an optional positive callback and a
 * required negative one.
 */
package app.state.args

class TwoActionDialogArgs(
    @JvmField val title : String?,
    @JvmField val message : String,
    @JvmField val label : String,
    @JvmField val onPositive : (() -> Unit)?,
    @JvmField val onNegative : () -> Unit
)
