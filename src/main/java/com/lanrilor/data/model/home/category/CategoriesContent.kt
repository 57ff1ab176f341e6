/*
 * Describes one category entry, read from the JSON keys "id", "cat_url", "image", "nom" and
 * "sous_titre", plus a mutable fullImageUrl that has no JSON name and starts with a default. It
 * parcels itself as one int followed by five strings, and CREATOR reads them back in that order.
 */
package com.lanrilor.data.model.home.category

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesContent(
    @JvmField
    @Json(name = "id") val id: Int,
    @JvmField
    @Json(name = "cat_url") val catUrl: String,
    @JvmField
    @Json(name = "image") val image: String,
    @JvmField
    @Json(name = "nom") val name: String,
    @JvmField
    @Json(name = "sous_titre") val subTitle: String,
    @JvmField
    var fullImageUrl: String = "https://images.example/"
) : Parcelable {

    /**
     * The order here must match createFromParcel; a new field has to be added at the same position
     * in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(catUrl)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(subTitle)
        parcel.writeString(fullImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoriesContent> {
        /**
         * Every string property is non-null, so each readString result is asserted with !!, and a
         * null read throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): CategoriesContent {
            return CategoriesContent(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CategoriesContent?> {
            return arrayOfNulls(size)
        }
    }
}
