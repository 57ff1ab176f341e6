/*
 * Wraps the decoded categories object found under the JSON key categories, and parcels it by
 * delegating entirely to Categories.
 */
package com.lanrilor.data.model.home.category

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesResponse constructor(
        @Json(name = "categories") val categories: Categories
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoriesResponse> = object : Parcelable.Creator<CategoriesResponse> {
            // No header or marker is written, so reading depends on Categories.CREATOR consuming
            // exactly what Categories.writeToParcel wrote.
            override fun createFromParcel(source: Parcel): CategoriesResponse = CategoriesResponse(
                Categories.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<CategoriesResponse?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Passes the whole payload and the flags on to categories unchanged.
        categories.writeToParcel(dest, flags)
    }
}
