/*
 * Rebuilds a Categories from a parcel in the order that Categories.writeToParcel used: the item
 * count, each CategoriesContent, the CategoriesPaths, then refresh.
 */
package com.lanrilor.data.model.home.category

import android.os.Parcel
import android.os.Parcelable

class CategoriesCreator : Parcelable.Creator<Categories> {
    override fun newArray(size: Int): Array<Categories?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): Categories {
        val sizeOfContents = parcel.readInt()
        // The list is pre-sized to the count. For example, a count of 3 makes repeat rebuild three
        // items, each of which consumes one int and five strings.
        val contents = ArrayList<CategoriesContent>(sizeOfContents).apply {
            repeat(sizeOfContents) {
                add(CategoriesContent.CREATOR.createFromParcel(parcel))
            }
        }
        val paths = CategoriesPaths.CREATOR.createFromParcel(parcel)
        val refresh = parcel.readInt()
        return Categories(contents, paths, refresh)
    }
}
