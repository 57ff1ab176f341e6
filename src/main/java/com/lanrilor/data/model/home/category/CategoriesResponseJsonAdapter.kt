/*
 * Converts between CategoriesResponse and a JSON object whose categories field holds a Categories
 * object, for Moshi. The nested value is decoded and encoded by a Categories adapter taken from
 * the Moshi instance at construction, so errors inside that object come from that adapter.
 */
package com.lanrilor.data.model.home.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    private val categoriesAdapter: JsonAdapter<Categories> = moshi.adapter(Categories::class.java,
            emptySet(), "categories")

    override fun toString(): String = "GeneratedJsonAdapter(CategoriesResponse)"

    override fun fromJson(reader: JsonReader): CategoriesResponse {
        var categories: Categories? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only categories is recognised, and other names are skipped with their values. A JSON
            // null and a missing categories field both throw.
            when (reader.selectName(options)) {
                0 -> categories = categoriesAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("categories", "categories", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoriesResponse(
                categories = categories ?: throw Util.missingProperty("categories", "categories",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoriesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output is a single-key object. A null value is rejected unless the adapter is wrapped by
        // nullSafe().
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
