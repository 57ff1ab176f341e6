/*
 * Holds a list of categories, their paths and a refresh int, read from the JSON keys "content",
 * "paths" and "refresh". It parcels the list size, then each item, then the paths, then refresh,
 * and CategoriesCreator reads them back in that same order.
 */
package com.lanrilor.data.model.home.category

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Categories(
    @Json(name = "content") val categoriesContent: List<CategoriesContent>,
    @Json(name = "paths") val categoriesPaths: CategoriesPaths,
    @Json(name = "refresh") val refresh: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first because the items are written back to back, and the reader needs it
        // to know how many to rebuild.
        parcel.writeInt(categoriesContent.size)
        categoriesContent.forEach {
            it.writeToParcel(parcel, flags)
        }
        categoriesPaths.writeToParcel(parcel, flags)
        parcel.writeInt(refresh)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Categories> = CategoriesCreator()
    }
}
