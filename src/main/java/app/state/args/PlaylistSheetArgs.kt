package app.state.args

import android.content.Context
import app.music.playlists.MusicAppController
import com.lanrilor.data.model.music.MusicPlaylist

/**
 * playlist may be null. This class has no equals or copy.
 */
class PlaylistSheetArgs(
    val playlist : MusicPlaylist?,
    val host : MusicAppController,
    val isEditable : Boolean,
    val onCancel : () -> Unit,
    val onAttach : (holder : Context) -> Unit,
    val onConfirm : () -> Unit
)
