package com.lanrilor.data.model.location

import android.os.Parcelable
import b.i.a.Json
import b.i.a.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "localisation" maps to location. It must be present and not null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LocationResponse(
    @Json(name = "localisation") val location: LocationData
) : Parcelable
