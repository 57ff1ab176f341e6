/*
 * Carries a MediaInfo, its BaseMediaViewModel listener, an action callback and a flag marking it
 * as a download.
 */
package app.state.args

import app.base.BaseMediaViewModel
import com.lanrilor.data.model.MediaInfo

class MediaDownloadArgs(
    @JvmField val listener: BaseMediaViewModel,
    @JvmField val media : MediaInfo,
    @JvmField val onAction: () -> Unit,
    @JvmField val isDownload : Boolean
)
