/*
 * Converts between JSON objects and BodyPodcastZone, using one String adapter for all four fields.
 * fromJson keeps the last value seen for each known name and skips unknown names along with their
 * values. Absent identifiant and key get inline fallbacks equal to the data class defaults, so no
 * reflection is needed, while an absent ask or zone throws. An explicit null for any field throws
 * instead of falling back.
 */
package com.lanrilor.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CLASS
 */

class BodyPodcastZoneJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BodyPodcastZone>() {
	private val options: JsonReader.Options = JsonReader.Options.of("identifiant", "key",
			"ask", "zone")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"identifiant")

	override fun fromJson(reader: JsonReader): BodyPodcastZone {
		var identifier: String? = null
		var key: String? = null
		var ask: String? = null
		var zone: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> identifier = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("identifiant", "identifiant", reader)
				1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
						reader)
				2 -> ask = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ask", "ask",
						reader)
				3 -> zone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zone",
						"zone", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// These two fallback literals must be kept equal to the BodyPodcastZone defaults by hand,
		// because this call does not read them from the class.
		return BodyPodcastZone(identifier ?: "001", key ?:
				"YOUR_API_KEY", ask ?: throw Util.missingProperty("ask", "ask", reader),
				zone ?: throw Util.missingProperty("zone", "zone", reader))
	}

	/**
	 * Writes every field, defaults included, so the output always holds all four names in this
	 * order.
	 */
	override fun toJson(writer: JsonWriter, value: BodyPodcastZone?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("identifiant")
		stringAdapter.toJson(writer, value.identifiant)
		writer.name("key")
		stringAdapter.toJson(writer, value.key)
		writer.name("ask")
		stringAdapter.toJson(writer, value.ask)
		writer.name("zone")
		stringAdapter.toJson(writer, value.zone)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(BodyPodcastZone)"
}
