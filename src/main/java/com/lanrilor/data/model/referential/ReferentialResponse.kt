/*
 * Holds a referential's identifier, optional modification timestamp and optional list of Content,
 * mapped from French JSON keys. It is written to a Parcel here and rebuilt by
 * ReferentialResponseCreator.
 */
package com.lanrilor.data.model.referential

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReferentialResponse(
  // Identifiant du référentiel
  @Json(name = "referentiel")
  val referential: String,

  // Timestamp de modification du référentiel
  @Json(name = "horodatage")
  val horodate: String? = null,

  // Liste des valeurs du référentiel
  @Json(name = "contenu")
  val content: List<Content>? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(referential)
    parcel.writeString(horodate)
    // A 0 or 1 flag tells a null list from an empty one, and for a list the size comes before the
    // entries so the reader knows how many to read.
    if (content == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(content.size)
      content.forEach {
        it.writeToParcel(parcel, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ReferentialResponse> = ReferentialResponseCreator()
  }
}
