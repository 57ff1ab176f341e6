/*
 * Reads and writes InfoLocation as a JSON object with the keys qualite and content. fromJson fills
 * locals from the known names, skips unknown ones and builds the object after endObject. quality
 * is mandatory and non-null, while content may be absent or null and then stays null. toJson emits
 * both keys and passes content, possibly null, to the nullable string adapter.
 */
package com.lanrilor.data.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoLocationJsonAdapter(moshi: Moshi) : JsonAdapter<InfoLocation>() {

    private val options = JsonReader.Options.of("qualite", "content")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "quality")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): InfoLocation {
        reader.beginObject()
        var quality: Boolean? = null
        var content: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    quality = booleanAdapter.fromJson(reader)
                    // quality is a non-null Boolean, so {"qualite": null} is rejected at this
                    // point, while {} reaches endObject and fails later as a missing property.
                    if (quality == null) {
                        throw Util.unexpectedNull("quality", "qualite", reader)
                    }
                }
                1 -> {
                    // There is no null check here: a JSON null and a missing key both leave
                    // content null, which InfoLocation accepts.
                    content = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (quality == null) {
            throw Util.missingProperty("quality", "qualite", reader)
        }
        return InfoLocation(quality, content)
    }

    override fun toJson(writer: JsonWriter, value: InfoLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qualite")
        booleanAdapter.toJson(writer, value.quality)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InfoLocation)"
    }
}
