package com.lanrilor.data.model.info

/**
 * One group of the traffic-info list: its header (the type_info of the backend) and its items in
 * server order. The "last flash" group is built on the device.
 */
class InfoGroup(title: String, contentItems: List<Content>) {
    @JvmField val type: String = title
    @JvmField val items: List<Content> = contentItems
}
