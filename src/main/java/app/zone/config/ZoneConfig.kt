package app.zone.config

import com.lanrilor.data.model.zone.ZoneContent

/**
 * Holds the enabled flag and the callbacks run on zone change, entry and exit.
 */
class ZoneConfig(
    val enabled: Boolean,
    val onZoneChanged: (ZoneContent) -> Unit,
    val onEnter: () -> Unit,
    val onExit: () -> Unit,
)
