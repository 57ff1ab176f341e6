/*
 * Groups an optional refresh value, a Path and a list of ZoneContent items, each tied by
 * annotation to a JSON key. writeToParcel writes them in a fixed order that ZoneCreator reads
 * back, so both sides must change together.
 */
package com.lanrilor.data.model.zone

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Zone constructor(
        @JvmField
        @param:Json(name = "refresh") val refresh: Long?,
        @JvmField
        @param:Json(name = "paths") val path: Path,
        @JvmField
        @param:Json(name = "content") val content: List<ZoneContent>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = ZoneCreator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A 1 or 0 marker goes before refresh so the reader knows whether a long follows;
            // refresh 30 writes 1 then 30, and null writes only 0.
            if (refresh != null) {
                writeInt(1)
                writeLong(refresh)
            } else {
                writeInt(0)
            }
            path.writeToParcel(this, flags)
            // Element count followed by each element, without per-element null markers
            writeInt(content.size)
            for (item in content) {
                item.writeToParcel(this, flags)
            }
        }
    }
}
