/*
 * Converts between JSON objects and BodyPodcast, reading and writing the four string fields
 * through one shared String adapter. fromJson keeps a bit mask that records whether identifiant
 * and key were read. When both were read, it calls the regular constructor. Otherwise it looks up
 * the defaults constructor once, caches it, and passes the mask so BodyPodcast fills in the absent
 * fields. ask and categorie must always be present, and an explicit JSON null for any field
 * throws.
 */
package com.lanrilor.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CLASS
 */

class BodyPodcastJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BodyPodcast>() {
	/**
	 * The order of these names sets the indices that selectName returns: 0 identifiant, 1 key, 2
	 * ask, 3 categorie.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("identifiant", "key",
			"ask", "categorie")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"identifiant")

	/**
	 * Volatile, so a constructor cached by one thread is seen by the others; a race between
	 * threads only repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<BodyPodcast>? = null

	override fun fromJson(reader: JsonReader): BodyPodcast {
		var identifiant: String? = null
		var key: String? = null
		var ask: String? = null
		var categorie: String? = null
		// Bits of parameters that were not read and take their default value
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					identifiant = stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("identifiant", "identifiant", reader)
					// Clearing bit 0 marks identifiant as read, and key clears bit 1. ask and
					// categorie have no bit, so they never take a default here.
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
							reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> ask = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ask", "ask",
						reader)
				3 -> categorie = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categorie",
						"categorie", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -4 is -1 with bits 0 and 1 cleared, so both fields were read and the casts below cannot
		// fail. Reading only identifiant leaves -2, and its set bit 1 sends key to the defaults
		// path.
		if (mask0 == -4) {
			return BodyPodcast(identifiant as String, key as String, ask ?: throw
					Util.missingProperty("ask", "ask", reader), categorie ?: throw
					Util.missingProperty("categorie", "categorie", reader))
		} else {
			// Some defaults are needed, so the synthetic defaults constructor is used
			val localConstructor: Constructor<BodyPodcast> = this.constructorRef
					?: BodyPodcast::class.java.getDeclaredConstructor(String::class.java, String::class.java,
							String::class.java, String::class.java, Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			return localConstructor.newInstance(identifiant, key, ask ?: throw
					Util.missingProperty("ask", "ask", reader), categorie ?: throw
					Util.missingProperty("categorie", "categorie", reader), mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: BodyPodcast?) {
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
		writer.name("categorie")
		stringAdapter.toJson(writer, value.categorie)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(BodyPodcast)"
}
