package com.lanrilor.data.model.request

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only alert is required; identifiant and key fall back to their defaults.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class BodyAlert(
    @Json(name="identifiant")
    val identifiant: String = "001",
    @Json(name="key")
    val key: String = "YOUR_API_KEY",
    @Json(name="alert")
    var alert: String
):Parcelable
