/*
 * PodcastHistory is a podcast record stored in the Room table history under primary key id, marked
 * for a Moshi adapter, and writable to an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel handle the same eleven fields in the same order, so a field added to
 * one must be added at the same position in the other.
 */
package com.lanrilor.data.model.home.podcast

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "history")
data class PodcastHistory(@PrimaryKey @JvmField var id: Int,
                          @JvmField
                          val title: String,
                          @JvmField
                          val description: String,
                          @JvmField
                          val duration: String,
                          @JvmField
                          val image: String,
                          @JvmField
                          val sound: String,
                          @JvmField
                          val author: String,
                          @JvmField
                          var fullSoundUrl: String = "https://podcasts.example/",
                          @JvmField
                          var fullImageUrl: String = "https://podcasts.example/",
                          @JvmField
                          var isFavoriteOn: Boolean = false,
                          @JvmField
                          var updateAt: Long? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.run {
            writeInt(id)
            writeString(title)
            writeString(description)
            writeString(duration)
            writeString(image)
            writeString(sound)
            writeString(author)
            writeString(fullSoundUrl)
            writeString(fullImageUrl)
            // The boolean travels as an int, 1 for true and 0 for false, and any non-zero value
            // reads back as true.
            writeInt(if (isFavoriteOn) 1 else 0)
            // A flag int comes first for the nullable updateAt: 0 alone for null, or 1 followed by
            // the long, so the reader knows whether a long follows.
            if (updateAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(updateAt!!)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastHistory> =
                object : Parcelable.Creator<PodcastHistory> {
                    // Reads back in write order; each string is asserted non-null, which holds for
                    // parcels from writeToParcel because those properties are non-null Strings.
                    override fun createFromParcel(parcel: Parcel): PodcastHistory = PodcastHistory(
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readLong())

                    override fun newArray(i: Int): Array<PodcastHistory?> = arrayOfNulls(i)
                }
    }
}
