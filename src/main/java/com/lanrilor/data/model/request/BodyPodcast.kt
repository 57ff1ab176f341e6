/*
 * Carries identifiant, key, ask and categorie as JSON fields of the same names, with defaults only
 * for identifiant and key, and copies all four through an Android Parcel.
 */
package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyPodcast(
    @Json(name = "identifiant")
    val identifiant: String = "001",

    // clé sécurité
    @Json(name = "key")
    val key: String = "API_KEY_PLACEHOLDER",

    @Json(name = "ask")
    var ask: String,

    // Categorie de Podcast
    @Json(name = "categorie")
    var categorie: String

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BodyPodcast> {
            override fun createFromParcel(parcel: Parcel) = BodyPodcast(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<BodyPodcast?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in the order createFromParcel reads them, so adding or reordering a field
     * means changing both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifiant)
        parcel.writeString(key)
        parcel.writeString(ask)
        parcel.writeString(categorie)
    }
}
