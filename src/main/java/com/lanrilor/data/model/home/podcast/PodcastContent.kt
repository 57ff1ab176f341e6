package com.lanrilor.data.model.home.podcast

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.media.MediaType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanrilor.data.model.MediaInfo

@JsonClass(generateAdapter = true)
@Entity(tableName = "podcast")
data class PodcastContent(
    @JvmField
    @Json(name = "id")
    var id: Int,

    @JvmField
    @Json(name = "titre")
    val title: String,

    @JvmField
    @Json(name = "chapeau")
    val description: String,

    @JvmField
    @Json(name = "duration")
    val duration: String,

    @JvmField
    @Json(name = "image")
    val image: String,

    @JvmField
    @Json(name = "son")
    val sound: String,

    @JvmField
    @Json(name = "auteur")
    val author: String,

    @JvmField
    var fullSoundUrl: String = "https://media-host.example/",
    @JvmField
    var fullImageUrl: String = "https://media-host.example/",

    @JvmField
    var isFavoriteOn: Boolean = false,
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var fakeId: Int = 0
) : Parcelable {
    /**
     * Writes eleven values, and their order must match the positional arguments in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(duration)
        dest.writeString(image)
        dest.writeString(sound)
        dest.writeString(author)
        dest.writeString(fullSoundUrl)
        dest.writeString(fullImageUrl)
        // The Boolean is stored as 1 or 0 and read back with != 0.
        dest.writeInt(if (isFavoriteOn) 1 else 0)
        dest.writeInt(fakeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * description is passed twice, filling two MediaInfo parameters, and the numeric id is turned
     * into a String. For example, id 42 becomes "42".
     */
    fun toMediaInfo() = MediaInfo(MediaType.PODCAST, id.toString(), fullSoundUrl, title,
        description, description, author, fullImageUrl, duration)

    companion object CREATOR : Parcelable.Creator<PodcastContent> {
        // Arguments are positional in constructor order from id to fakeId, so reordering
        // properties also changes what is read.
        override fun createFromParcel(parcel: Parcel): PodcastContent {
            return PodcastContent(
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
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PodcastContent?> {
            return arrayOfNulls(size)
        }
    }
}
