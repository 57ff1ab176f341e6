package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for sending a contact message.
 *
 * @property identifiant Client identifier (defaults to "001").
 * @property key Access key sent with the request.
 * @property post Request type (defaults to "message").
 * @property content Message text.
 * @property email Sender's e-mail address.
 */
@JsonClass(generateAdapter = true)
data class BodyContact(
    @Json(name = "identifiant") val identifiant: String = "001",
    @Json(name = "key") val key: String = "YOUR_API_KEY",
    @Json(name = "post") val post: String = "message",
    @Json(name = "content") var content: String,
    @Json(name = "email") var email: String
) : Parcelable {

    /** Always returns 0 as no file descriptors are included. */
    override fun describeContents(): Int = 0

    /** Writes each field as a string into the parcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds only positional strings, so this order must match the read order in
        // createFromParcel.
        parcel.writeString(identifiant)
        parcel.writeString(key)
        parcel.writeString(post)
        parcel.writeString(content)
        parcel.writeString(email)
    }

    /**
     * Creator used by Android to instantiate [BodyContact] instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BodyContact> {

        /**
         * Reads the fields in the order they were written.
         * @param parcel The parcel to read from.
         * @return A fully populated [BodyContact] object.
         */
        override fun createFromParcel(parcel: Parcel): BodyContact {
            // Arguments are positional, in write order. The !! throws if a slot holds null, which
            // writeToParcel never writes because every property is non-null.
            return BodyContact(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Creates an array holding [BodyContact] elements.
         * @param size Size of the array.
         */
        override fun newArray(size: Int): Array<BodyContact?> {
            // Entries start as null, hence the nullable element type.
            return arrayOfNulls(size)
        }
    }
}
