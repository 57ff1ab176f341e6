package app.state.args

/**
 * iconRes is an Int resource id, and no Drawable is passed.
 */
class IconTextArgs (
    val iconRes : Int,
    val label : String,
    val onClick: () -> Unit
)
