/*
 * Holds the identifiant, key and loc strings, which are read and written as JSON under those names
 * and can also be passed through an Android Parcel.
 */
package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyLoc(
    @Json(name = "identifiant")
    val identifiant: String = "001",

    // clé sécurité
    @Json(name = "key")
    val key: String = "API_KEY_PLACEHOLDER",

    // Localisation
    @Json(name = "loc")
    var loc: String

    ) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up.
     * It reads the three strings in the order writeToParcel writes them, and a null string throws
     * at the !! check.
     */
    companion object CREATOR : Parcelable.Creator<BodyLoc> {
        override fun createFromParcel(parcel: Parcel): BodyLoc {
            return BodyLoc(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BodyLoc?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifiant)
        parcel.writeString(key)
        parcel.writeString(loc)
    }
}
