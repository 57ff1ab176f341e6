/*
 * Reads and writes the JSON object that wraps one InfoTrafic under the key "info_trafic", and
 * hands the inner value to the InfoTrafic adapter obtained from Moshi. fromJson walks the object's
 * names, keeps the wrapped value, skips every other key and then builds InfoTrafficResponse.
 * toJson writes that single key back.
 */
package com.lanrilor.data.model.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ReplaceJavaStaticMethodWithKotlinAnalog")
class InfoTrafficResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoTrafficResponse>() {
    /**
     * Index 0 in selectName below refers to this single name, and any other key comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info_trafic")
    private val infoTraficAdapter: JsonAdapter<InfoTrafic> =
        moshi.adapter(InfoTrafic::class.java, emptySet(), "infoTraffic")

    override fun fromJson(reader: JsonReader): InfoTrafficResponse {
        var infoTraffic: InfoTrafic? = null
        reader.beginObject()
        @Suppress("KotlinConstantConditions")
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, while a missing key is only caught after the
                // loop ends; if the key repeats, the last value wins.
                0 -> infoTraffic = infoTraficAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoTraffic", "info_trafic", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an object such as {"other":1} is fully consumed before the
        // missing "info_trafic" is reported.
        return InfoTrafficResponse(
            infoTraffic = infoTraffic ?: throw Util.missingProperty("infoTraffic", "info_trafic", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InfoTrafficResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info_trafic")
        infoTraficAdapter.toJson(writer, value_.infoTraffic)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InfoTrafficResponse)"
}
