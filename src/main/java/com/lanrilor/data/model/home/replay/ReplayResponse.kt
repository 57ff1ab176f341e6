/*
 * Wraps a Replay under the JSON key replay. It parcels the wrapper by delegating entirely to
 * Replay's own parceling and adds nothing of its own.
 */
package com.lanrilor.data.model.home.replay

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReplayResponse(
  @Json(name = "replay") val replay: Replay
) : Parcelable {

  class ReplayResponseParcelCreator : Parcelable.Creator<ReplayResponse> {
    /**
     * Reads back, through Replay.CREATOR, exactly what writeToParcel wrote via
     * replay.writeToParcel, so the two sides must stay in step. No null marker is written, which
     * matches the non-null property.
     */
    override fun createFromParcel(parcel: Parcel) = ReplayResponse(
        replay = Replay.CREATOR.createFromParcel(parcel)
    )

    override fun newArray(size: Int) = arrayOfNulls<ReplayResponse>(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    replay.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR = ReplayResponseParcelCreator()
  }
}
