/*
 * Converts a HomeContent to and from a JSON object with the keys "content", "horodate", "refreh"
 * and "type". The adapters for the list, string and int values are obtained from Moshi once, at
 * construction, and the string adapter serves both horodate and type. toJson always writes all
 * four keys in a fixed order. fromJson accepts the keys in any order, skips unknown ones, and
 * throws if any value is null or any key is missing.
 */
package com.lanrilor.data.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeContentJsonAdapter(moshi: Moshi) : JsonAdapter<HomeContent>() {

    /**
     * The position of each name here is the index that selectName returns (content 0, horodate 1,
     * refreh 2, type 3), and the when branches in fromJson depend on it, so reorder both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "horodate", "refreh", "type")

    private val listOfContentAdapter: JsonAdapter<List<Content>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Content::class.java), emptySet(), "content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "horoDate")
    /**
     * javaPrimitiveType asks Moshi for its primitive int adapter rather than a boxed Integer one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "refresh")

    /**
     * A null HomeContent is refused outright, so callers who need to write nullable values must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: HomeContent?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("content")
        listOfContentAdapter.toJson(writer, value.content)

        writer.name("horodate")
        stringAdapter.toJson(writer, value.horoDate)

        writer.name("refreh")
        intAdapter.toJson(writer, value.refresh)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Every local starts as null, so a key that never appears can be detected after the loop; if a
     * key is repeated, its later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): HomeContent {
        reader.beginObject()
        var contents: List<Content>? = null
        var horoDate: String? = null
        var refresh: Int? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    // Skipping the name and then its value leaves the reader at the start of the
                    // next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected at once; the error gives the Kotlin property
                // name first and the JSON key second.
                0 -> contents = listOfContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader
                )
                1 -> horoDate =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horoDate", "horodate", reader)
                2 -> refresh = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh", "refreh", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        // The object is closed before any missing key is reported, so the error comes only after
        // the whole object has been read.
        reader.endObject()
        // Missing keys are checked in constructor order. For example, {"content":[],"type":"x"}
        // throws missingProperty for horoDate, and refresh is never checked.
        return HomeContent(
            contents ?: throw Util.missingProperty("content", "content", reader),
            horoDate ?: throw Util.missingProperty("horoDate", "horodate", reader),
            refresh ?: throw Util.missingProperty("refresh", "refreh", reader),
            type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * This label identifies the adapter in debugging output and has no effect on the conversion.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeContent)"
    }
}
