/*
 * Carries display data for an icon sheet: a resource id plus an optional Drawable, texts, a
 * dismissable flag and two optional callbacks.
 */
package app.state.args

import android.graphics.drawable.Drawable

class IconActionSheet(
    @JvmField val iconRes : Int,
    @JvmField val title : String,
    @JvmField val message : String?,
    @JvmField val buttonText : String?,
    @JvmField val icon : Drawable?,
    @JvmField val subtitle : String?,
    @JvmField val dismissable : Boolean,
    @JvmField val onPositive : (() -> Unit)?,
    @JvmField val onNegative : (() -> Unit)?,
)
