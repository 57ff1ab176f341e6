/*
 * Converts between JSON objects and BodyReferential, using one String adapter for all four fields.
 * Only ref is required. A missing identifiant or key takes a literal fallback that matches the
 * data class, and a missing horodate is computed by TimeUtils.defaultHorodate at parse time.
 * Explicit nulls throw, unknown names are skipped, and a repeated name keeps its last value.
 */
package com.lanrilor.data.model.request

import app.common.util.date.time.TimeUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CLASS
 */

class BodyReferentialJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BodyReferential>() {
	/**
	 * selectName returns indices in this order: 0 identifiant, 1 key, 2 ref, 3 horodate.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("identifiant", "key",
			"ref", "horodate")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"identifiant")

	override fun fromJson(reader: JsonReader): BodyReferential {
		var identifier: String? = null
		var key: String? = null
		var ref: String? = null
		var horodate: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> identifier = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("identifiant", "identifiant", reader)
				1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
						reader)
				2 -> ref = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "ref",
						reader)
				3 -> horodate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horodate",
						"horodate", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Fallbacks are applied here rather than through a defaults constructor, so they must
		// track the BodyReferential defaults by hand.
		return BodyReferential(identifier ?: "001", key ?: "YOUR_API_KEY", ref ?: throw
				Util.missingProperty("ref", "ref", reader), horodate ?: TimeUtils.defaultHorodate())

	}

	/**
	 * horodate is always written, so parsing this output back restores the same value instead of
	 * calling defaultHorodate again.
	 */
	override fun toJson(writer: JsonWriter, value: BodyReferential?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("identifiant")
		stringAdapter.toJson(writer, value.identifiant)
		writer.name("key")
		stringAdapter.toJson(writer, value.key)
		writer.name("ref")
		stringAdapter.toJson(writer, value.ref)
		writer.name("horodate")
		stringAdapter.toJson(writer, value.horodate)
		writer.endObject()

	}

	override fun toString(): String = "GeneratedJsonAdapter(BodyReferential)"
}
