/*
 * Converts a Zone to and from a JSON object with the keys "refresh", "paths" and "content",
 * handing each value to an adapter taken from the Moshi instance given to the constructor. Reading
 * makes one pass over the object's names, maps each name to an index through the option list, and
 * skips keys it doesn't know. The Zone is built only after endObject, so both required fields must
 * have appeared somewhere in the object. Writing always emits all three keys in a fixed order.
 */
package com.lanrilor.data.model.zone

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZoneJsonAdapter(moshi: Moshi) : JsonAdapter<Zone>() {
    /**
     * selectName returns the position in this list, so the order here must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("refresh", "paths", "content")

    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "refresh")
    /**
     * The property is path but its JSON key is "paths", which is the name used both when reading
     * and when writing.
     */
    private val pathAdapter = moshi.adapter<Path>(Path::class.java, emptySet(), "path")
    private val listOfZoneContentAdapter = moshi.adapter<kotlin.collections.List<ZoneContent>>(Types.newParameterizedType(List::class.java, ZoneContent::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): Zone {
        reader.beginObject()

        var path: Path? = null
        var content: kotlin.collections.List<ZoneContent>? = null
        // Only refresh may stay null: it is null whether the key is absent or its value is an
        // explicit null.
        var refresh: Long? = null

        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> refresh = nullableLongAdapter.fromJson(reader)
                // An explicit null for "paths" or "content" throws at once instead of being
                // treated like a missing key.
                1 -> path = pathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "paths", reader)
                2 -> content = listOfZoneContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
            }
        }
        reader.endObject()

        // A missing "paths" or "content" key throws missingProperty here, after the whole object
        // has been read.
        return Zone(
                refresh = refresh,
                path = path ?: throw Util.missingProperty("path", "paths", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader))
    }

    override fun toJson(writer: JsonWriter, value: Zone?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh")
        nullableLongAdapter.toJson(writer, value.refresh)
        writer.name("paths")
        pathAdapter.toJson(writer, value.path)
        writer.name("content")
        listOfZoneContentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Zone)"
    }
}
