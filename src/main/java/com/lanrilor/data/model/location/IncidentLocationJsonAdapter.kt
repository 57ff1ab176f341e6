/*
 * Converts IncidentLocation to and from a JSON object using Moshi. fromJson walks the object's
 * names once, matches each one against the options table by index, decodes known values through
 * the delegate adapters and skips the rest. Both fields are required, so a JSON null or an absent
 * key throws. toJson refuses a null value and writes both keys in a fixed order.
 */
package com.lanrilor.data.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncidentLocationJsonAdapter(moshi: Moshi) : JsonAdapter<IncidentLocation>() {

    /**
     * The indices here drive the when in fromJson: 0 is id and 1 is type, and selectName returns
     * -1 for any other name.
     */
    private val options = JsonReader.Options.of("id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): IncidentLocation {
        reader.beginObject()
        var id: String? = null
        var type: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and this is reported as a missing
        // property rather than given a default; for example {"id":"a"} fails here for type.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return IncidentLocation(id, type)
    }

    override fun toJson(writer: JsonWriter, value: IncidentLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IncidentLocation)"
    }
}
