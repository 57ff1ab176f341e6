/*
 * Rebuilds a Zone from a Parcel by reading, in Zone.writeToParcel's order, the refresh marker and
 * value, the Path, the item count and then that many ZoneContent entries.
 */
package com.lanrilor.data.model.zone

import android.os.Parcel
import android.os.Parcelable

class ZoneCreator : Parcelable.Creator<Zone> {
    override fun createFromParcel(source: Parcel): Zone {
        val refresh = source.readInt().takeIf { it != 0 }?.let { source.readLong() }
        val path = Path.CREATOR.createFromParcel(source)
        val count = source.readInt()
        val content = ArrayList<ZoneContent>(count)
        for (index in 0 until count) {
            content.add(ZoneContent.CREATOR.createFromParcel(source))
        }
        return Zone(refresh, path, content)
    }


    override fun newArray(size: Int): Array<Zone?> = arrayOfNulls(size)
}
