package app.state.args

import app.base.BaseMediaViewModel
import com.lanrilor.data.model.MediaInfo

/**
 * listener comes before media here, unlike in MediaPlaybackArgs.
 */
class MediaDownloadArgs(
    val listener: BaseMediaViewModel,
    val media : MediaInfo,
    val onAction: () -> Unit,
    val isDownload : Boolean
)
