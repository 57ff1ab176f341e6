/*
 * Holds one information item that the generated Moshi adapter deserializes and that is passed
 * between Android components as a Parcelable. Seven fields are filled from JSON keys such as "son"
 * and "titre". The mutable fullReplayUrl, fullImageUrl, localReplayPath, isLastInfo and isPlaying
 * carry defaults and hold state. writeToParcel and CREATOR must keep the same field order, because
 * a Parcel is read back by position.
 */
package com.lanrilor.data.model.info

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information object
 *
 * @property url audio URL
 * @property description description
 * @property title title
 * @property typeInfo information type
 * @property duration information duration
 * @property date information date
 * @property icon icon URL
 * @property image image URL
 * @property fullReplayUrl full replay's URL
 */
@JsonClass(generateAdapter = true)
data class Content(
    @JvmField
    @Json(name = "icon")
    val icon: String?,
    @JvmField
    @Json(name = "son")
    val url: String,
    @JvmField
    @Json(name = "texte_principal")
    val description: String,
    @JvmField
    @Json(name = "titre")
    val title: String,
    @JvmField
    @Json(name = "type_info")
    val typeInfo: String,
    @JvmField
    @Json(name = "duration")
    val duration: String,
    @JvmField
    @Json(name = "date")
    val date: String,
    @JvmField
    @Json(name = "image")
    val image: String? = null,
    @JvmField
    var fullReplayUrl: String = "https://app-backend.example/",
    @JvmField
    var fullImageUrl: String = "https://app-backend.example/",
    @JvmField
    var localReplayPath: String = "",
    @JvmField
    var isLastInfo: Boolean = false,
    @JvmField
    var isPlaying: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reads in createFromParcel follow this order.
        dest.writeString(icon)
        // The six non-null strings are written between the two nullable ones, which matches the
        // constructor's parameter order.
        for (value in listOf(url, description, title, typeInfo, duration, date)) dest.writeString(value)
        dest.writeString(image)
        for (value in listOf(fullReplayUrl, fullImageUrl, localReplayPath)) dest.writeString(value)
        // Booleans are written as 1 or 0, and CREATOR turns any non-zero int back into true.
        dest.writeInt(if (isLastInfo) 1 else 0)
        dest.writeInt(if (isPlaying) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        /**
         * Arguments are read in constructor order, and the !! on each non-null field throws if the
         * parcel holds a null string at that position.
         */
        override fun createFromParcel(parcel: Parcel) = Content(
            parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }
}
