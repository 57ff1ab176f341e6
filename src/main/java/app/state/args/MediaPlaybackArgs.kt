package app.state.args

import app.base.BaseMediaViewModel
import com.lanrilor.data.model.MediaInfo

/**
 * Same fields as MediaDownloadArgs, but in a different constructor order.
 */
class MediaPlaybackArgs(
    val media : MediaInfo,
    val listener: BaseMediaViewModel,
    val onAction: () -> Unit,
    val isDownload : Boolean
)
