/*
 * Holds a saved playback position for one content id as a Room row in the "memory" table, which
 * Moshi can read and write and which can be passed in a Parcel.
 */
package com.lanrilor.data.model.home.podcast

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "memory")
public class PodcastMemory(
		id: Int,
		seekTo: Long = 0L
) : Parcelable {
	/**
	 * The column and JSON names stay "id" and "seekTo", while the properties are named contentId
	 * and seekPosition.
	 */
	@PrimaryKey
	@ColumnInfo(name = "id")
	public var contentId: Int = id

	@ColumnInfo(name = "seekTo")
	public var seekPosition: Long = seekTo

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is PodcastMemory) {
			return false
		}
		if (contentId != other.contentId) {
			return false
		}
		if (seekPosition != other.seekPosition) {
			return false
		}
		return true
	}

	/**
	 * Both fields are mutable and feed equals and hashCode, so changing one after the object is
	 * placed in a hash-based set or map leaves it under the wrong hash; for id 2 and seekTo 5 the
	 * hash is 62 + 5 = 67.
	 */
	override fun hashCode(): Int = 0 + 31 * contentId + seekPosition.hashCode()

	override fun toString(): String = buildString(31) {
		append("PodcastMemory").append('(')
		append("id=").append(contentId).append(", ")
		append("seekTo=").append(seekPosition)
		append(')')
	}

	/**
	 * The write order must match the read order in createFromParcel: the Int first, then the Long.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeInt(contentId)
			writeLong(seekPosition)
		}
	}

	public companion object {
		@JvmField
		public val CREATOR: Parcelable.Creator<PodcastMemory> = object : Parcelable.Creator<PodcastMemory> {
			override fun createFromParcel(parcel: Parcel): PodcastMemory = PodcastMemory(
					id = parcel.readInt(),
					seekTo = parcel.readLong()
			)

			override fun newArray(size: Int): Array<PodcastMemory?> = arrayOfNulls(size)
		}
	}
}
