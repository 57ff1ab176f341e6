/*
 * Groups one Categories, Live, Replay and Zone, read from the JSON keys of the same names.
 * writeToParcel has each part append its own layout in a fixed order, with no lengths or markers
 * between them. createFromParcel reads them back through each type's CREATOR in the same order, so
 * the two lists must change together.
 */
package com.lanrilor.data.model.home

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.lanrilor.data.model.home.category.Categories
import com.lanrilor.data.model.home.live.Live
import com.lanrilor.data.model.home.replay.Replay
import com.lanrilor.data.model.zone.Zone

@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "categories")
    val categories: Categories,
    @Json(name = "live")
    val live: Live,
    @Json(name = "replay")
    val replay: Replay,
    @Json(name = "zone")
    val zone: Zone
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * No null markers are written, because all four properties are non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        categories.writeToParcel(parcel, flags)
        live.writeToParcel(parcel, flags)
        replay.writeToParcel(parcel, flags)
        zone.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            // The arguments follow the writeToParcel order. Swapping any two would read one type's
            // bytes as another type.
            return Content(
                Categories.CREATOR.createFromParcel(parcel),
                Live.CREATOR.createFromParcel(parcel),
                Replay.CREATOR.createFromParcel(parcel),
                Zone.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
