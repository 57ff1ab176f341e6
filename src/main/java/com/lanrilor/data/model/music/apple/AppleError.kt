package com.lanrilor.data.model.music.apple

import android.os.Parcelable
import b.i.a.Json
import b.i.a.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only "code" is kept from each error object, and it must be present and not null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AppleError(
    @Json(name = "code") val code: String
) : Parcelable
