/*
 * Wraps one resource with its id, type, href and Attributes, decoded from JSON and passed as a
 * Parcelable. The parcel holds attributes first, inline and with no presence flag because the
 * field is non-null, followed by href, id and type as strings. CREATOR reads them back in that
 * same order.
 */
package com.lanrilor.data.model.music.apple

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "attributes") val attributes: Attributes,
    @Json(name = "href") val href: String,
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Attributes.CREATOR must consume exactly these values before href is read.
        attributes.writeToParcel(parcel, flags)
        parcel.writeString(href)
        parcel.writeString(id)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(
                        attributes = Attributes.CREATOR.createFromParcel(parcel),
                        href = parcel.readString()!!,
                        id = parcel.readString()!!,
                        type = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size = size)
                }
            }
    }
}
