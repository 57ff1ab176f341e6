/*
 * Converts PodcastMemory objects to and from JSON with the keys "id" and "seekTo", which map to
 * the properties contentId and seekPosition. fromJson reads both keys in any order and records in
 * a bit mask whether seekTo appeared. With seekTo present it calls the primary constructor
 * directly; without it, a cached reflective constructor lets the class apply its default of 0.
 * toJson writes both keys on every call.
 */
package com.lanrilor.data.model.home.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("DEPRECATED_IDENTITY_EQUALS")
@SuppressWarnings(
		"unchecked",
		"ArrayInDataClass"
)
public class PodcastMemoryJsonAdapter(
		moshi: Moshi
) : JsonAdapter<PodcastMemory>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id", "seekTo")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
			"seekTo")

	@Volatile
	private var constructorRef: Constructor<PodcastMemory>? = null

	public override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("PodcastMemory").append(')')
	}

	public override fun fromJson(reader: JsonReader): PodcastMemory {
		var id: Int? = null
		// Starts at 0L rather than null so the reflective call passes a non-null value for the
		// primitive long parameter; the mask still makes the constructor apply its own default.
		var seekTo: Long? = 0L
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
				}
				1 -> {
					seekTo = longAdapter.fromJson(reader) ?: throw unexpectedNull("seekTo",
							"seekTo", reader)
					// seekTo is parameter 1, so its bit is 0x2, and the expected mask 0xfffffffd
					// is -1 with only that bit cleared.
					mask0 = mask0 and 0x00000002.inv()
				}
			}
		}
		reader.endObject()
		// "seekTo" was present, so the primary constructor is used.
		return if (mask0 == 0xfffffffd.toInt()) {
			PodcastMemory(
					id = id ?: throw missingProperty("id", "id", reader),
					seekTo = seekTo!!
			)
		} else {
			// When seekTo is missing, mask0 stays -1, so the constructor taking the two
			// properties, an Int mask and a marker sees bit 1 set and uses its default; a missing
			// id still throws.
			val localConstructor = this.constructorRef ?:
			PodcastMemory::class.java.getDeclaredConstructor(Int::class.java, Long::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it }
			localConstructor.newInstance(id ?: throw missingProperty("id", "id", reader),
					seekTo,
					mask0,
					null)
		}
	}

	public override fun toJson(writer: JsonWriter, value: PodcastMemory?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value.contentId)
		writer.name("seekTo")
		longAdapter.toJson(writer, value.seekPosition)
		writer.endObject()
	}
}
