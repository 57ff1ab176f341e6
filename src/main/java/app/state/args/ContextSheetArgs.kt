/*
 * Bundles an optional Context, the MusicAppController host and a required dismiss callback.
 */
package app.state.args

import android.content.Context
import app.music.playlists.MusicAppController

class ContextSheetArgs(
    @JvmField val context: Context?,
    @JvmField val host : MusicAppController,
    @JvmField val onDismiss: () -> Unit,
)
