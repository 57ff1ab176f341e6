/*
 * Converts a Content to and from a JSON object with four required keys: "categories", "live",
 * "replay" and "zone". Each key is decoded by its own adapter, fetched from Moshi when the adapter
 * is built. fromJson accepts the keys in any order, skips unknown ones and keeps each decoded
 * value in a nullable local. An explicit null throws at once, and a key still unset when the
 * object closes throws while Content is built. toJson writes the four keys in the options order.
 */
package com.lanrilor.data.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.lanrilor.data.model.home.category.Categories
import com.lanrilor.data.model.home.live.Live
import com.lanrilor.data.model.home.replay.Replay
import com.lanrilor.data.model.zone.Zone

class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {

    /**
     * Positions 0 to 3 are the indexes the when in fromJson matches, so reordering this list means
     * changing the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categories", "live", "replay", "zone")

    /**
     * The adapters are fetched once per instance and reused for every read and write.
     */
    private val categoriesAdapter: JsonAdapter<Categories> = moshi.adapter(Categories::class.java, emptySet(), "categories")
    private val liveAdapter: JsonAdapter<Live> = moshi.adapter(Live::class.java, emptySet(), "live")
    private val replayAdapter: JsonAdapter<Replay> = moshi.adapter(Replay::class.java, emptySet(), "replay")
    private val zoneAdapter: JsonAdapter<Zone> = moshi.adapter(Zone::class.java, emptySet(), "zone")

    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var categories: Categories? = null
        var live: Live? = null
        var replay: Replay? = null
        var zone: Zone? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, e.g. an extra "foo" key goes to the
            // skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    categories = categoriesAdapter.fromJson(reader)
                    if (categories == null) {
                        throw Util.unexpectedNull("categories", "categories", reader)
                    }
                }
                1 -> {
                    live = liveAdapter.fromJson(reader)
                    if (live == null) {
                        throw Util.unexpectedNull("live", "live", reader)
                    }
                }
                2 -> {
                    replay = replayAdapter.fromJson(reader)
                    if (replay == null) {
                        throw Util.unexpectedNull("replay", "replay", reader)
                    }
                }
                3 -> {
                    zone = zoneAdapter.fromJson(reader)
                    if (zone == null) {
                        throw Util.unexpectedNull("zone", "zone", reader)
                    }
                }
                // Unknown name: skip it together with its value
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName consumes it first.
                    // skipValue then drops the value, however deeply it is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so if both "live" and "zone" are absent the
        // error reports "live".
        return Content(
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
            live = live ?: throw Util.missingProperty("live", "live", reader),
            replay = replay ?: throw Util.missingProperty("replay", "replay", reader),
            zone = zone ?: throw Util.missingProperty("zone", "zone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            // Null is refused here, so nullable values need the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The four keys are always written, because none of Content's properties can be null.
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("live")
        liveAdapter.toJson(writer, value.live)
        writer.name("replay")
        replayAdapter.toJson(writer, value.replay)
        writer.name("zone")
        zoneAdapter.toJson(writer, value.zone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Content)"
}
