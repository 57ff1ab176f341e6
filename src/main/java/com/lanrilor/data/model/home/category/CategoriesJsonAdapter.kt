/*
 * Converts between JSON objects and Categories values for Moshi, mapping content to a list of
 * CategoriesContent, paths to CategoriesPaths and refresh to an Int. Each nested value goes to an
 * adapter taken from the Moshi instance at construction, so decoding recurses into those types.
 * All three properties are required and none has a default, so fromJson needs no mask and no
 * reflective constructor.
 */
package com.lanrilor.data.model.home.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<Categories>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "paths", "refresh")

    /**
     * The parameterized type List<CategoriesContent> lets Moshi supply a list adapter that decodes
     * each array element with the element type's adapter.
     */
    private val listOfCategoriesContentAdapter: JsonAdapter<List<CategoriesContent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesContent::class.java),
                    emptySet(), "categoriesContent")

    private val categoriesPathsAdapter: JsonAdapter<CategoriesPaths> =
            moshi.adapter(CategoriesPaths::class.java, emptySet(), "categoriesPaths")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "refresh")

    override fun toString(): String = "GeneratedJsonAdapter(Categories)"

    override fun fromJson(reader: JsonReader): Categories {
        var categoriesContent: List<CategoriesContent>? = null
        var categoriesPaths: CategoriesPaths? = null
        var refresh: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known name throws unexpectedNull immediately. An absent name is
            // reported by missingProperty after the loop, and a repeated name keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> categoriesContent = listOfCategoriesContentAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("categoriesContent", "content", reader)
                1 -> categoriesPaths = categoriesPathsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("categoriesPaths", "paths", reader)
                2 -> refresh = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("refresh", "refresh", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Categories(
                categoriesContent = categoriesContent ?: throw
                Util.missingProperty("categoriesContent", "content", reader),
                categoriesPaths = categoriesPaths ?: throw
                Util.missingProperty("categoriesPaths", "paths", reader),
                refresh = refresh ?: throw Util.missingProperty("refresh", "refresh", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Categories?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the fixed order content, paths, refresh, each through the same
        // adapter used for reading.
        writer.beginObject()
        writer.name("content")
        listOfCategoriesContentAdapter.toJson(writer, value.categoriesContent)
        writer.name("paths")
        categoriesPathsAdapter.toJson(writer, value.categoriesPaths)
        writer.name("refresh")
        intAdapter.toJson(writer, value.refresh)
        writer.endObject()
    }
}
