/*
 * Describes one alert item, mapping JSON keys such as titre, son and date_debut onto its
 * properties, and parcelling every field in declaration order. fullReplayUrl and isPlaying have
 * defaults, so JSON may leave them out; both are also mutable after construction.
 */
package com.lanrilor.data.model.alert

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperAlertContent(
    @JvmField
    @Json(name = "id") val id: Int,
    @JvmField
    @Json(name = "titre") val title: String,
    @JvmField
    @Json(name = "description") val description: String,
    @JvmField
    @Json(name = "son") val url: String?,
    @JvmField
    @Json(name = "duration") val duration: String?,
    @JvmField
    @Json(name = "date_debut") val date: String?,
    @JvmField
    var fullReplayUrl: String = "https://media.example/",
    @JvmField
    var isPlaying: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SuperAlertContent> {
        override fun createFromParcel(parcel: Parcel): SuperAlertContent {
            // Reads the fields in exactly the order writeToParcel writes them; title, description
            // and fullReplayUrl must come back non-null, or the !! throws.
            return SuperAlertContent(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SuperAlertContent?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(url)
        out.writeString(duration)
        out.writeString(date)
        out.writeString(fullReplayUrl)
        // The parcel stores the boolean as an int, 1 for true and 0 for false, and
        // createFromParcel turns it back with != 0.
        out.writeInt(if (isPlaying) 1 else 0)
    }
}
