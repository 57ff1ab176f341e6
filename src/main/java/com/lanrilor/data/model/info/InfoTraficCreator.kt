/*
 * Rebuilds InfoTrafic from a Parcel by reading in the order writeToParcel wrote: the count and the
 * Content items, then Paths, then refresh.
 */
package com.lanrilor.data.model.info

import android.os.Parcel
import android.os.Parcelable

class InfoTraficCreator : Parcelable.Creator<InfoTrafic> {
    override fun newArray(size: Int): Array<InfoTrafic?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): InfoTrafic {
        val content = mutableListOf<Content>().apply {
            // A count of zero gives an empty list, and Paths is read only after every Content
            // item.
            repeat(parcel.readInt()) {
                add(Content.CREATOR.createFromParcel(parcel))
            }
        }
        return InfoTrafic(
            content = content,
            paths = Paths.CREATOR.createFromParcel(parcel),
            refresh = parcel.readInt()
        )
    }
}
