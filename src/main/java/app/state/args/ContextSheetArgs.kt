package app.state.args

import android.content.Context
import app.music.playlists.MusicAppController

/**
 * Holds a Context reference, so don't keep it past the sheet.
 */
class ContextSheetArgs(
    val context: Context,
    val host : MusicAppController,
    val onDismiss: () -> Unit,
)
