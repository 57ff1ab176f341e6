package com.lanrilor.data.model.request

import android.os.Parcelable

import b.f.a.c.b.b_2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * When horodate is omitted, it is filled by calling b_2.w1() at each construction.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class BodyConfirmRef(
    @Json(name="identifiant")
    val identifiant: String = "001",
    @Json(name="key")
    val key: String = "YOUR_API_KEY",
    @Json(name="confirmation")
    var confirmation: String,
    @Json(name="horodate")
    val horodate: String = b_2.w1()
):Parcelable
