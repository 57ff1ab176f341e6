/*
 * Converts a HomeResponse to and from a JSON object whose only known key is "init", and passes the
 * nested value to the HomeContent adapter taken from Moshi at construction. fromJson skips unknown
 * keys and rejects an "init" that is null or absent. toJson always writes exactly that one key and
 * refuses a null HomeResponse.
 */
package com.lanrilor.data.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeResponse>() {

    /**
     * selectName returns 0 for "init" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("init")

    private val homeContentAdapter: JsonAdapter<HomeContent> =
        moshi.adapter(HomeContent::class.java, emptySet(), "homeContent")

    override fun toJson(writer: JsonWriter, value: HomeResponse?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("init")
        homeContentAdapter.toJson(writer, value.homeContent)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HomeResponse {
        reader.beginObject()
        var homeContent: HomeContent? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "init" appears more than once, the last value read replaces the earlier ones.
                0 -> homeContent = homeContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "homeContent",
                    "init",
                    reader
                )
            }
        }
        reader.endObject()
        // For example, {"other":1} has its only pair skipped, so homeContent stays null and
        // missingProperty is thrown after endObject.
        return HomeResponse(
            homeContent ?: throw Util.missingProperty("homeContent", "init", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeResponse)"
    }
}
