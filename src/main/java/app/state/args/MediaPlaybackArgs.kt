/*
 * Holds the media, the view model that listens for it, a required action callback and the
 * isDownload flag.
 */
package app.state.args

import app.base.BaseMediaViewModel
import com.lanrilor.data.model.MediaInfo

class MediaPlaybackArgs(
    @JvmField val media : MediaInfo,
    @JvmField val listener: BaseMediaViewModel,
    @JvmField val onAction: () -> Unit,
    @JvmField val isDownload : Boolean
)
