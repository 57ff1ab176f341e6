/*
 * Converts between a JSON object with an "image" key and a Path, passing the value to Moshi's
 * String adapter. fromJson scans every name in the object, keeps the last image value and rejects
 * a null or absent one, while toJson writes the single key back.
 */
package com.lanrilor.data.model.zone

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter pour le type [Path].
 */
class PathJsonAdapter(moshi: Moshi) : JsonAdapter<Path>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "image")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Path)"
    }

    override fun fromJson(reader: JsonReader): Path {
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching option or -1; on -1 the name is still
            // unread, so nextName() has to run before skipValue() can skip the value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.nextName()
                    reader.skipValue()
                }
                0 -> {
                    image = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "image", "image", reader)
                }
            }
        }
        reader.endObject()

        // image is still null here only when the key never appeared, and that throws instead of
        // building a Path.
        return Path(
                image = image ?: throw Util.missingProperty("image", "image", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Path?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        this.stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
