/*
 * Rebuilds Paths from a Parcel by reading sound and then image, and a null sound string fails on
 * the !! assertion.
 */
package com.lanrilor.data.model.info

import android.os.Parcel
import android.os.Parcelable

class PathsCreator : Parcelable.Creator<Paths> {
    override fun newArray(size: Int): Array<Paths?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): Paths {
        return Paths(
            sound = parcel.readString()!!,
            image = parcel.readString()
        )
    }
}
