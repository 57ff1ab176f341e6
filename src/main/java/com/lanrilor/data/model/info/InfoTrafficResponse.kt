package com.lanrilor.data.model.info

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * Information object
 * @property infoTraffic traffic object
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class InfoTrafficResponse(
    @Json(name = "info_trafic")
    val infoTraffic: InfoTrafic
) : Parcelable
