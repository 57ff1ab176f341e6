package com.lanrilor.data.model.request

import android.os.Parcelable
import app.common.util.date.time.TimeUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only ref is required. horodate is computed by TimeUtils.defaultHorodate() each time an instance
 * is built without one.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BodyReferential(
        @Json(name = "identifiant")
        val identifiant: String = "001",
        @Json(name = "key")
        val key: String = "YOUR_API_KEY",
        @Json(name = "ref")
        var ref:String,

        @Json(name = "horodate")
        val horodate:String = TimeUtils.defaultHorodate()
):Parcelable
