/*
 * Pairs an icon resource id and a label with a required click callback.
 */
package app.state.args

class IconTextArgs (
    @JvmField val iconRes : Int,
    @JvmField val label : String,
    @JvmField val onClick: () -> Unit
)
