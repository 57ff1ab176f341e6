/*
 * Reads and writes PodcastResponse as a JSON object whose one required key, podcast, is handled by
 * the Podcast adapter obtained from Moshi. fromJson scans every name, skips unknown ones, and
 * fails if podcast is null or never appears. toJson rejects a null response instead of writing
 * JSON null.
 */
package com.lanrilor.data.model.home.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PodcastResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastResponse>() {
    /**
     * selectName returns 0 for "podcast" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("podcast")

    private val podcastAdapter: JsonAdapter<Podcast> = moshi.adapter<Podcast>(Podcast::class.java,
            emptySet(), "podcast")

    override fun fromJson(reader: JsonReader): PodcastResponse {
        var podcast: Podcast? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the later value replaces the earlier one.
                0 -> podcast = podcastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("podcast", "podcast", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to leave the reader on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PodcastResponse(
                podcast = podcast ?: throw Util.missingProperty("podcast", "podcast", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PodcastResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("podcast")
        podcastAdapter.toJson(writer, value.podcast)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PodcastResponse").append(')')
    }
}
