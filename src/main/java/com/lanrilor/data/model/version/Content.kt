/*
 * Wraps the "android" JSON object. It parcels by writing the nested AndroidVersion's fields inline
 * with no marker of its own, so the creator reads them straight back.
 */
package com.lanrilor.data.model.version

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "android") val androidVersion: AndroidVersion
): Parcelable {
    companion object CREATOR: Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content = parcel.run {
            Content(AndroidVersion.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0

    /**
     * Prints the JSON name android rather than the property name androidVersion.
     */
    override fun toString(): String = "Content(android=$androidVersion)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        androidVersion.writeToParcel(parcel, flags)
    }
}
