package com.lanrilor.data.model.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * ask and zone have no default, so JSON lacking either fails to parse. identifiant and key fall
 * back to their defaults.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BodyPodcastZone(
        @Json(name = "identifiant")
        val identifiant: String = "001",
        @Json(name = "key")
        val key: String = "YOUR_API_KEY",
        @Json(name = "ask")
        var ask: String,

        @Json(name = "zone")
        var zone: String
):Parcelable
