package com.lanrilor.data.model.home.category

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesContent(
    @Json(name = "id") val id: Int,
    @Json(name = "cat_url") val catUrl: String,
    @Json(name = "image") val image: String,
    @Json(name = "nom") val name: String,
    @Json(name = "sous_titre") val subTitle: String,
    var fullImageUrl: String = "https://images.example/"
) : Parcelable {

    /**
     * The field order here has to match the argument order in createFromParcel.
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
        override fun createFromParcel(parcel: Parcel): CategoriesContent {
            // writeToParcel writes only non-null strings, so each readString is non-null for
            // parcels written there. A parcel written another way fails with a
            // NullPointerException.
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
