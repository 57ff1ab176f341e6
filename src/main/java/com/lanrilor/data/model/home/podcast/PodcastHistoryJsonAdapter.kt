/*
 * Converts PodcastHistory objects to and from JSON objects with eleven fixed keys, handing each
 * value to a Moshi adapter for its type. fromJson reads the keys in any order into nullable locals
 * and records in a bit mask which of the four defaulted properties appeared. It then builds the
 * object either through the primary constructor or through a cached reflective constructor that
 * applies defaults. toJson writes every property back under the same keys in a fixed order, and
 * the cached constructor is the only field that changes after construction.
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
public class PodcastHistoryJsonAdapter(
		moshi: Moshi
) : JsonAdapter<PodcastHistory>() {
	/**
	 * Positions in this list are the indices selectName returns, so case 0 handles "id" and case
	 * 10 handles "updateAt"; reordering the list changes which branch handles each key.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
			"duration", "image", "sound", "author", "fullSoundUrl", "fullImageUrl", "isFavoriteOn",
			"updateAt")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"title")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "isFavoriteOn")

	/**
	 * Built from the boxed Long type so updateAt may hold null; it is the only property read
	 * without a null check.
	 */
	private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
			emptySet(), "updateAt")

	/**
	 * Volatile so a constructor stored by one thread is seen by others; two threads may still both
	 * look it up, and each stores an equal result.
	 */
	@Volatile
	private var constructorRef: Constructor<PodcastHistory>? = null

	public override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("PodcastHistory").append(')')
	}

	public override fun fromJson(reader: JsonReader): PodcastHistory {
		var id: Int? = null
		var title: String? = null
		var description: String? = null
		var duration: String? = null
		var image: String? = null
		var sound: String? = null
		var author: String? = null
		var fullSoundUrl: String? = null
		var fullImageUrl: String? = null
		// Starts as false rather than null so that, when the key is absent, the reflective call
		// still gets a non-null value for the primitive boolean parameter; the mask then makes the
		// constructor use its own default instead.
		var isFavoriteOn: Boolean? = false
		var updateAt: Long? = null
		// All bits start set, and each defaulted property that is found clears the bit numbered by
		// its parameter position, so fullSoundUrl, parameter 7, clears 0x80.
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
					// An explicit JSON null for a non-null property throws here, while an absent
					// key is only caught after the loop by missingProperty.
					id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
				}
				1 -> {
					title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
							reader)
				}
				2 -> {
					description = stringAdapter.fromJson(reader) ?: throw
							unexpectedNull("description", "description",
									reader)
				}
				3 -> {
					duration = stringAdapter.fromJson(reader) ?: throw unexpectedNull("duration",
							"duration", reader)
				}
				4 -> {
					image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image",
							reader)
				}
				5 -> {
					sound = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sound", "sound",
							reader)
				}
				6 -> {
					author = stringAdapter.fromJson(reader) ?: throw unexpectedNull("author",
							"author", reader)
				}
				7 -> {
					fullSoundUrl = stringAdapter.fromJson(reader) ?: throw
							unexpectedNull("fullSoundUrl", "fullSoundUrl", reader)
					mask0 = mask0 and 0x00000080.inv()
				}
				8 -> {
					fullImageUrl = stringAdapter.fromJson(reader) ?: throw
							unexpectedNull("fullImageUrl", "fullImageUrl", reader)
					mask0 = mask0 and 0x00000100.inv()
				}
				9 -> {
					isFavoriteOn = booleanAdapter.fromJson(reader) ?: throw
							unexpectedNull("isFavoriteOn", "isFavoriteOn", reader)
					mask0 = mask0 and 0x00000200.inv()
				}
				10 -> {
					updateAt = nullableLongAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000400.inv()
				}
			}
		}
		// 0xfffff87f is -1 with bits 7 through 10 cleared, so the direct path runs only when all
		// four defaulted keys appeared; if only updateAt is missing, bits 7 to 9 are cleared,
		// giving 0xfffffc7f, and the reflective branch runs with bit 10 still set.
		reader.endObject()
		// Every property with a default value was present, so the primary constructor is used.
		return if (mask0 == 0xfffff87f.toInt()) {
			// On this path all four defaulted locals were assigned non-null values (updateAt may
			// be null, which its type allows), so the casts and the !! cannot fail.
			PodcastHistory(
					id = id ?: throw missingProperty("id", "id", reader),
					title = title ?: throw missingProperty("title", "title",
							reader),
					description = description ?: throw
					missingProperty("description", "description", reader),
					duration = duration ?: throw missingProperty("duration", "duration",
							reader),
					image = image ?: throw missingProperty("image", "image",
							reader),
					sound = sound ?: throw missingProperty("sound", "sound",
							reader),
					author = author ?: throw missingProperty("author", "author",
							reader),
					fullSoundUrl = fullSoundUrl as String,
					fullImageUrl = fullImageUrl as String,
					isFavoriteOn = isFavoriteOn!!,
					updateAt = updateAt
			)
		} else {
			// Looks up the constructor that takes the eleven properties plus an Int default mask
			// and a marker, at most once per adapter unless threads race.
			val localConstructor = this.constructorRef ?:
			PodcastHistory::class.java.getDeclaredConstructor(Int::class.java,
					String::class.java, String::class.java, String::class.java,
					String::class.java, String::class.java, String::class.java,
					String::class.java, String::class.java, Boolean::class.java,
					Long::class.javaObjectType, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it }
			// Set bits in mask0 tell the constructor which parameters to replace with their
			// declared defaults, so the locals passed for those slots have no effect; required
			// properties still throw when absent.
			localConstructor.newInstance(id ?: throw missingProperty("id", "id", reader),
					title ?: throw missingProperty("title", "title", reader),
					description ?: throw missingProperty("description", "description", reader),
					duration ?: throw missingProperty("duration", "duration", reader),
					image ?: throw missingProperty("image", "image", reader),
					sound ?: throw missingProperty("sound", "sound", reader),
					author ?: throw missingProperty("author", "author", reader),
					fullSoundUrl,
					fullImageUrl,
					isFavoriteOn,
					updateAt,
					mask0,
					null)
		}
	}

	public override fun toJson(writer: JsonWriter, value: PodcastHistory?) {
		if (value == null) {
			// A null value is rejected rather than written as JSON null; wrapping the adapter with
			// nullSafe handles null before this method is reached.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value.id)
		writer.name("title")
		stringAdapter.toJson(writer, value.title)
		writer.name("description")
		stringAdapter.toJson(writer, value.description)
		writer.name("duration")
		stringAdapter.toJson(writer, value.duration)
		writer.name("image")
		stringAdapter.toJson(writer, value.image)
		writer.name("sound")
		stringAdapter.toJson(writer, value.sound)
		writer.name("author")
		stringAdapter.toJson(writer, value.author)
		writer.name("fullSoundUrl")
		stringAdapter.toJson(writer, value.fullSoundUrl)
		writer.name("fullImageUrl")
		stringAdapter.toJson(writer, value.fullImageUrl)
		writer.name("isFavoriteOn")
		booleanAdapter.toJson(writer, value.isFavoriteOn)
		writer.name("updateAt")
		nullableLongAdapter.toJson(writer, value.updateAt)
		writer.endObject()
	}
}
