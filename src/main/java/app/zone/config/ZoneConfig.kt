/*
 * Bundles an enabled flag with three callbacks, one taking a ZoneContent and two taking nothing.
 */
package app.zone.config

import com.lanrilor.data.model.zone.ZoneContent

class ZoneConfig(
    @JvmField val enabled: Boolean,
    @JvmField val onZoneChanged: (ZoneContent) -> Unit,
    @JvmField val onEnter: () -> Unit,
    @JvmField val onExit: () -> Unit,
)
