/*
 * Converts InfoTrafic to and from a JSON object with the keys content, paths and refresh, and
 * hands each value to the adapter Moshi supplies for its type. fromJson gathers the three values
 * in nullable locals while it walks the object. It builds InfoTrafic only when all three were
 * seen. toJson writes the keys in a fixed order.
 */
package com.lanrilor.data.model.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused","ReplaceJavaStaticMethodWithKotlinAnalog")
class InfoTraficJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoTrafic>() {
    /**
     * Each name's position is the index selectName returns in fromJson, so this order must match
     * the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "paths", "refresh")

    /**
     * Requested as a parameterized List<Content> type, so Moshi supplies a collection adapter that
     * applies Content's adapter to each element.
     */
    private val listOfContentAdapter: JsonAdapter<List<Content>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Content::class.java), emptySet(), "content")
    private val pathsAdapter: JsonAdapter<Paths> =
        moshi.adapter(Paths::class.java, emptySet(), "paths")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "refresh")

    override fun fromJson(reader: JsonReader): InfoTrafic {
        var content: List<Content>? = null
        var paths: Paths? = null
        var refresh: Int? = null
        reader.beginObject()
        @Suppress("KotlinConstantConditions")
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null throws here, and a later duplicate of the same key
                // overwrites the earlier value.
                0 -> content = listOfContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> paths = pathsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paths", "paths", reader)
                2 -> refresh = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refresh", "refresh", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an object holding only content and paths is read to its end and
        // then fails with refresh reported as missing.
        return InfoTrafic(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            paths = paths ?: throw Util.missingProperty("paths", "paths", reader),
            refresh = refresh ?: throw Util.missingProperty("refresh", "refresh", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InfoTrafic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfContentAdapter.toJson(writer, value_.content)
        writer.name("paths")
        pathsAdapter.toJson(writer, value_.paths)
        writer.name("refresh")
        intAdapter.toJson(writer, value_.refresh)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InfoTrafic)"
}
