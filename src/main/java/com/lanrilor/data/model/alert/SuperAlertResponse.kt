/*
 * Wraps the one SuperAlert taken from the JSON key "alerte". Its parcel form is just the
 * SuperAlert's own layout.
 */
package com.lanrilor.data.model.alert

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperAlertResponse(
    @Json(name = "alerte")
    val superAlert: SuperAlert
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so createFromParcel reads back exactly one SuperAlert layout
        // with no marker or length before it.
        superAlert.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SuperAlertResponse> {
        override fun createFromParcel(parcel: Parcel): SuperAlertResponse {
            return SuperAlertResponse(
                SuperAlert.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SuperAlertResponse?> {
            return arrayOfNulls(size)
        }
    }
}
