/*
 * Reads and writes a ZoneResponse as a JSON object with a single "zone" key, passing the nested
 * value to the Zone adapter that Moshi returns, which may be ZoneJsonAdapter. Unknown keys are
 * skipped while the object is read, and the response is built only once the object has been
 * closed.
 */
package com.lanrilor.data.model.zone

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZoneResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZoneResponse>() {
    private val options = JsonReader.Options.of("zone")

    private val zoneAdapter = moshi.adapter<Zone>(Zone::class.java, emptySet(), "zone")

    override fun fromJson(reader: JsonReader): ZoneResponse {
        reader.beginObject()

        var zone: Zone? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A "zone" key whose value is null throws immediately, and a repeated "zone" key
                // keeps the last value.
                0 -> zone = zoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zone", "zone", reader)
            }
        }
        reader.endObject()

        // An object that has no "zone" key at all throws here, after endObject.
        return ZoneResponse(
                zone = zone ?: throw Util.missingProperty("zone", "zone", reader))
    }

    override fun toJson(writer: JsonWriter, value: ZoneResponse?) {
        // A null response is rejected; callers must wrap the adapter in nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zone")
        zoneAdapter.toJson(writer, value.zone)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ZoneResponse)"
    }
}
