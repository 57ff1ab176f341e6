/*
 * Converts Podcast objects to and from JSON objects with the keys "content", "paths" and
 * "refresh", mapping them to podcastContent, podcastPaths and refresh. fromJson gathers the three
 * values in any order and skips unknown keys. It builds the object only when all three values are
 * present and non-null. toJson writes them back in that same key order, using adapters taken from
 * the same Moshi instance.
 */
package com.lanrilor.data.model.home.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATED_IDENTITY_EQUALS")
@SuppressWarnings(
		"unchecked",
		"ArrayInDataClass"
)
public class PodcastJsonAdapter(
		moshi: Moshi
) : JsonAdapter<Podcast>() {
	private val options: JsonReader.Options = JsonReader.Options.of("content", "paths", "refresh")

	/**
	 * The parameterized List type lets Moshi supply a list adapter that decodes each element with
	 * the adapter it has for PodcastContent.
	 */
	private val listOfPodcastContentAdapter: JsonAdapter<List<PodcastContent>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, PodcastContent::class.java),
					emptySet(), "podcastContent")

	private val pathsAdapter: JsonAdapter<Paths> = moshi.adapter(Paths::class.java, emptySet(),
			"podcastPaths")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "refresh")

	public override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("Podcast").append(')')
	}

	public override fun fromJson(reader: JsonReader): Podcast {
		var podcastContent: List<PodcastContent>? = null
		var podcastPaths: Paths? = null
		var refresh: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Indices follow the order in options, and a repeated key overwrites the earlier
			// value.
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					podcastContent = listOfPodcastContentAdapter.fromJson(reader) ?: throw
							unexpectedNull("podcastContent", "content", reader)
				}
				1 -> {
					// A JSON null here throws, naming both the property and the "paths" key.
					podcastPaths = pathsAdapter.fromJson(reader) ?: throw unexpectedNull("podcastPaths", "paths", reader)
				}
				2 -> {
					refresh = intAdapter.fromJson(reader) ?: throw unexpectedNull("refresh",
							"refresh", reader)
				}
			}
		}
		reader.endObject()
		// No property has a default, so no mask or reflective constructor is needed; each missing
		// key throws, naming both the property and its JSON key.
		return Podcast(
				podcastContent = podcastContent ?: throw missingProperty("podcastContent", "content", reader),
				podcastPaths = podcastPaths ?: throw missingProperty("podcastPaths", "paths",
						reader),
				refresh = refresh ?: throw missingProperty("refresh", "refresh", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value: Podcast?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("content")
		// Keys are written under their JSON names, not the property names, so the output reads
		// back through fromJson.
		listOfPodcastContentAdapter.toJson(writer, value.podcastContent)
		writer.name("paths")
		pathsAdapter.toJson(writer, value.podcastPaths)
		writer.name("refresh")
		intAdapter.toJson(writer, value.refresh)
		writer.endObject()
	}
}
