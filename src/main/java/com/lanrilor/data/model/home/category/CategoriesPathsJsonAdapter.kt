/*
 * Converts between CategoriesPaths and a JSON object with one image field for Moshi, skipping any
 * other names and their values.
 */
package com.lanrilor.data.model.home.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoriesPathsJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesPaths>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    override fun toString(): String = "GeneratedJsonAdapter(CategoriesPaths)"

    override fun fromJson(reader: JsonReader): CategoriesPaths {
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull here. If image never appears,
                // missingProperty throws after endObject, so both cases fail instead of producing
                // a value.
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoriesPaths(
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    /**
     * Always writes an object with exactly one image entry. A null value throws instead of writing
     * JSON null, unless the adapter is wrapped by nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CategoriesPaths?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
