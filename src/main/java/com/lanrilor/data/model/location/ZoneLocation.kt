package com.lanrilor.data.model.location

import android.os.Parcelable
import b.i.a.Json
import b.i.a.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * whiteZone is read from "zone_blanche" as an Int. All three keys are required.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ZoneLocation(
    @Json(name = "id") val id: String,
    @Json(name = "nom_zone") val name: String,
    @Json(name = "zone_blanche") val whiteZone: Int
) : Parcelable
