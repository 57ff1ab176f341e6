/*
 * Describes one replay item that serves as the JSON shape, as a Room row in the replay table keyed
 * by id, and as a Parcelable. toMediaInfo turns it into a playable MediaInfo, choosing the local
 * path when it is set and the remote URL otherwise. isPlaying is ignored by Room but still carried
 * through Parcels.
 */
package com.lanrilor.data.model.home.replay

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.media.MediaType
import com.lanrilor.data.model.MediaInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "replay")
data class ReplayContent(

    @JvmField
    @PrimaryKey
    @Json(name = "id")
    var id: Int,

    @JvmField
    @Json(name = "date")
    var date: String,

    @JvmField
    @Json(name = "duration")
    var duration: String,

    @JvmField
    @Json(name = "flux_id")
    var streamId: Int,

    @JvmField
    @Json(name = "url")
    var url: String,

    @JvmField
    @Json(name = "zone_id")
    var zoneId: Int,

    @JvmField
    var fullReplayUrl: String = "https://media-host.example/",

    @JvmField
    var localReplayPath: String = "",

    @JvmField
    @Json(name = "titre")
    var title: String,

    @JvmField
    @Json(name = "description")
    var description: String,

    @JvmField
    @Ignore
    var isPlaying: Boolean = false
) : Parcelable {

    /**
     * The replay's own id, under the name the download and new-replay checks compare.
     */
    val contentId: Int
        get() = id

    /**
     * These positional arguments also set fullReplayUrl and localReplayPath to empty strings, so
     * the default URL applies only when those parameters are left out; isPlaying keeps its default
     * of false.
     */
    constructor() : this(0, "", "", 0, "", 0, "", "", "", "")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel below exactly; isPlaying travels as the Int
     * 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(date)
        dest.writeString(duration)
        dest.writeInt(streamId)
        dest.writeString(url)
        dest.writeInt(zoneId)
        dest.writeString(fullReplayUrl)
        dest.writeString(localReplayPath)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(if (isPlaying) 1 else 0)
    }

    /**
     * Builds an INFO_TRAFFIC MediaInfo keyed by id as a string. Any non-empty localReplayPath is
     * used as the source, otherwise fullReplayUrl, and description fills both subtitle and
     * description.
     */
    fun toMediaInfo() = MediaInfo(
        MediaType.INFO_TRAFFIC,
                id.toString(),
                if (localReplayPath != "") localReplayPath else fullReplayUrl,
                title = title,
                subtitle = description,
                description = description,
                duration = duration
    )

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplayContent> {
            // Each cast throws if a string comes back null; writeToParcel only writes the non-null
            // properties, so this holds for parcels it produced.
            override fun createFromParcel(parcel: Parcel): ReplayContent = ReplayContent(
                id = parcel.readInt(),
                date = parcel.readString() as String,
                duration = parcel.readString() as String,
                streamId = parcel.readInt(),
                url = parcel.readString() as String,
                zoneId = parcel.readInt(),
                fullReplayUrl = parcel.readString() as String,
                localReplayPath = parcel.readString() as String,
                title = parcel.readString() as String,
                description = parcel.readString() as String,
                isPlaying = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ReplayContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
