/*
 * Rebuilds a Replay from a Parcel in the order Replay.writeToParcel uses: an item count, that many
 * ReplayContent records, the ReplayPaths, then refresh.
 */
package com.lanrilor.data.model.home.replay

import android.os.Parcel
import android.os.Parcelable

class ReplayCreator : Parcelable.Creator<Replay> {
    override fun createFromParcel(parcel: Parcel): Replay = Replay(
        replayContent = parcel.readInt().let { size ->
            ArrayList<ReplayContent>(size).apply {
                // Items are read one after another, with no separator between them.
                repeat(size) { add(ReplayContent.CREATOR.createFromParcel(parcel)) }
            }
        },
        replayPaths = ReplayPaths.CREATOR.createFromParcel(parcel),
        refresh = parcel.readInt()
    )

    override fun newArray(size: Int): Array<Replay?> {
        return arrayOfNulls(size)
    }
}
