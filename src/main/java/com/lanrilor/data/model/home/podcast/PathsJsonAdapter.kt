/*
 * Converts Paths to and from JSON with Moshi, in the form of a generated adapter. fromJson walks
 * one object, matches each key against options by index, and builds Paths only after endObject.
 * toJson writes both fields under the same key names.
 */
package com.lanrilor.data.model.home.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PathsJsonAdapter(moshi: Moshi) : JsonAdapter<Paths>() {
    private val options = JsonReader.Options.of("image", "son")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "baseImageUrl")

    override fun fromJson(reader: JsonReader): Paths {
        var baseImageUrl: String? = null
        var baseSoundUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options: 0 for "image", 1 for "son", and -1 for any
            // other key, whose name and value are both skipped.
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null throws unexpectedNull instead
                // of storing null.
                0 -> baseImageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("baseImageUrl", "image", reader)
                1 -> baseSoundUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("baseSoundUrl", "son", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null and throws missingProperty here.
        // If a key appears twice, the later value wins.
        return Paths(
            baseImageUrl = baseImageUrl ?: throw Util.missingProperty("baseImageUrl", "image",
                reader),
            baseSoundUrl = baseSoundUrl ?: throw Util.missingProperty("baseSoundUrl", "son", reader))
    }

    override fun toJson(writer: JsonWriter, value: Paths?) {
        // Nulls are refused here, so a nullable Paths needs the nullSafe() wrapper around this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.baseImageUrl)
        writer.name("son")
        stringAdapter.toJson(writer, value.baseSoundUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Paths)"
}
