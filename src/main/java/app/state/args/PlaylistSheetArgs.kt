/*
 * Holds a nullable playlist, its host controller and an editable flag, with a required cancel
 * callback and optional attach and confirm callbacks; onAttach receives a Context.
 */
package app.state.args

import android.content.Context
import app.music.playlists.MusicAppController
import com.lanrilor.data.model.music.MusicPlaylist

class PlaylistSheetArgs(
    @JvmField val playlist : MusicPlaylist?,
    @JvmField val host : MusicAppController,
    @JvmField val isEditable : Boolean,
    @JvmField val onCancel : () -> Unit,
    @JvmField val onAttach : ((holder : Context) -> Unit)?,
    @JvmField val onConfirm : (() -> Unit)?
)
