package com.lanrilor.data.model.request

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Callers must supply ask; identifiant, key and id fall back to defaults.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Body(
    @Json(name="identifiant")
    val identifiant: String = "001",
    @Json(name="key")
    val key: String = "YOUR_API_KEY",
    @Json(name="ask")
    var ask: String,
    @Json(name="id")
    var id: Int=0
):Parcelable
