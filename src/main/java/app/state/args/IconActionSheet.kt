package app.state.args

import android.graphics.drawable.Drawable

/**
 * Not a data class, so instances compare by reference only.
 */
class IconActionSheet(
    val iconRes : Int,
    val title : String,
    val message : String,
    val buttonText : String,
    val icon : Drawable,
    val subtitle : String,
    val dismissable : Boolean,
    val onPositive : () -> Unit,
    val onNegative : () -> Unit,
)
