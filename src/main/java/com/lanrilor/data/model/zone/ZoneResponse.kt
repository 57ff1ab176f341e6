/*
 * Wraps a single Zone that is read from the JSON key "zone".
 */
package com.lanrilor.data.model.zone

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneResponse(
        @Json(name = "zone") val zone: Zone
)
