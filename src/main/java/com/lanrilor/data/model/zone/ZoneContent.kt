/*
 * Describes one zone item: the fields mapped to JSON keys, plus zoneInfo and isWhiteZone, which
 * have no key annotation and default to null and false. CREATOR and writeToParcel must handle the
 * same fields in the same order, and each nullable non-string value is preceded by a 1/0 marker
 * int.
 */
package com.lanrilor.data.model.zone

import android.os.Parcel
import android.os.Parcelable
import com.lanrilor.data.model.location.InfoLocation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneContent(
        @JvmField
        @param:Json(name = "id") var id: String,
        @JvmField
        @param:Json(name = "nom_zone") var name: String,
        @JvmField
        @param:Json(name = "villes") var city: String?,
        @JvmField
        @param:Json(name = "image") var image: String?,
        @JvmField
        @param:Json(name = "disponible") var available: Int,
        @JvmField
        @param:Json(name = "polygon") var polygon: String?,
        @JvmField
        @param:Json(name = "couleur") var color: String?,
        @JvmField
        @param:Json(name = "externe_android") var externalAndroid: String?,
        @JvmField
        @param:Json(name = "rva") var rva: Int?,
        @JvmField
        var zoneInfo: InfoLocation? = null,
        @JvmField
        var isWhiteZone: Boolean = false
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ZoneContent> = object : Parcelable.Creator<ZoneContent> {

            // Arguments are read in writeToParcel's order; id and name must be non-null strings or
            // the !! throws, and a marker of 0 leaves rva or zoneInfo null without reading any
            // further value for it.
            override fun createFromParcel(source: Parcel): ZoneContent = ZoneContent(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { InfoLocation.CREATOR.createFromParcel(source) },
                    source.readInt() != 0)

            override fun newArray(size: Int): Array<ZoneContent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Local copies of the mutable properties let the null checks below smart-cast them.
        val rva = this.rva
        val zoneInfo = this.zoneInfo
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(city)
            writeString(image)
            writeInt(available)
            writeString(polygon)
            writeString(color)
            writeString(externalAndroid)
            // For example, rva 3 writes 1 then 3, and a null rva writes only 0.
            if (rva != null) {
                writeInt(1)
                writeInt(rva)
            } else {
                writeInt(0)
            }
            if (zoneInfo != null) {
                writeInt(1)
                zoneInfo.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            // isWhiteZone is written as 1 or 0 and read back as true for any non-zero value.
            writeInt((if (isWhiteZone) 1 else 0) as Int)
        }
    }
}
