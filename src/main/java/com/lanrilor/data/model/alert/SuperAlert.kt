/*
 * Holds an alert as a list of content items plus a paths object, read from JSON by a generated
 * Moshi adapter and passed between Android components as a Parcelable. The parcel layout is the
 * item count, then each item, then the paths, and createFromParcel reads them back in that same
 * order.
 */
package com.lanrilor.data.model.alert

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperAlert(
    @Json(name = "content") val content: List<SuperAlertContent>,
    @Json(name = "paths") val paths: SuperAlertPaths
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SuperAlert> {
        override fun createFromParcel(parcel: Parcel): SuperAlert {
            return SuperAlert(
                mutableListOf<SuperAlertContent>().apply {
                    // The count that writeToParcel writes first sets how many items are read; a
                    // count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(SuperAlertContent.CREATOR.createFromParcel(parcel))
                    }
                },
                SuperAlertPaths.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SuperAlert?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(content.size)
        content.forEach { it.writeToParcel(out, flags) }
        paths.writeToParcel(out, flags)
    }
}
