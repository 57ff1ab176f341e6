package com.lanrilor.data.model.music.apple

import android.os.Parcelable
import b.i.a.Json
import b.i.a.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both lists default to empty when the key is absent. A list sent as null stays null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AppleMusicResponse(
    @Json(name = "data") val data: List<Data>? = emptyList(),
    @Json(name = "errors") val errors: List<AppleError>? = emptyList()
) : Parcelable
