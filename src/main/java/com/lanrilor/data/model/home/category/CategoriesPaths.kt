/*
 * Holds the image path for categories and makes it Parcelable by writing that single string and
 * reading it back from the same position.
 */
package com.lanrilor.data.model.home.category

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesPaths constructor(
        @Json(name = "image") val image: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoriesPaths> = object : Parcelable.Creator<CategoriesPaths> {
            // The !! asserts non-null, which holds for parcels written by writeToParcel because
            // image is a non-null String.
            override fun createFromParcel(source: Parcel): CategoriesPaths = CategoriesPaths(
                source.readString()!!
            )

            override fun newArray(size: Int): Array<CategoriesPaths?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
    }
}
