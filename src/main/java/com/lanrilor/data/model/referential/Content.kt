/*
 * Holds one referential entry, mapping the JSON keys nom, texte, audio and image onto English
 * property names, and travels between Android components as a Parcel; audio and image default to
 * null.
 */
package com.lanrilor.data.model.referential

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
  // Identifiant du contenu
  @JvmField
  @Json(name = "id")
  val id: Int,

  // Nom du contenu
  @JvmField
  @Json(name = "nom")
  val title: String,

  // Détail du contenu
  @JvmField
  @Json(name = "texte")
  val description: String,

  // Fichier audio du contenu
  @JvmField
  @Json(name = "audio")
  val audio: String? = null,

  // Image du contenu
  @JvmField
  @Json(name = "image")
  val image: String? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written in the order createFromParcel reads them, and title and description are
   * read back with !!, which holds because they are never null here.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(audio)
    parcel.writeString(image)
  }

  /**
   * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
   * rebuild instances.
   */
  companion object CREATOR : Parcelable.Creator<Content> {
    override fun createFromParcel(parcel: Parcel): Content {
      return Content(
          id = parcel.readInt(),
          title = parcel.readString()!!,
          description = parcel.readString()!!,
          audio = parcel.readString(),
          image = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
  }
}
