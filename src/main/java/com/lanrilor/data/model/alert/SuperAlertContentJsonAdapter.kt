/*
 * Converts SuperAlertContent to and from JSON with Moshi, mapping each JSON key to its constructor
 * parameter. fromJson reads each key into a local and records in a bit mask which defaulted fields
 * appeared. It then picks either the primary constructor or Kotlin's default-arguments
 * constructor, which it looks up by reflection once and caches. toJson writes all eight keys in a
 * fixed order.
 */
package com.lanrilor.data.model.alert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuperAlertContentJsonAdapter(moshi: Moshi) : JsonAdapter<SuperAlertContent>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson; a key not listed gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "titre", "description", "son", "duration", "date_debut", "fullReplayUrl", "isPlaying")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by title, description and fullReplayUrl; for these non-null fields a JSON null is
     * rejected by the unexpectedNull checks.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isPlaying"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by the others; if two threads race
     * here, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<SuperAlertContent>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SuperAlertContent").append(')')
    }

    override fun fromJson(reader: JsonReader): SuperAlertContent {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null
        var duration: String? = null
        var date: String? = null
        var fullReplayUrl: String? = null
        // Passed to the default-arguments constructor even when the key is absent, but there the
        // set mask bit makes the constructor use the declared default instead.
        var isPlaying: Boolean? = false
        reader.beginObject()
        // A bit is cleared for each parameter with a default value that is present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader
                )
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "titre", reader
                )
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description", reader
                )
                3 -> url = nullableStringAdapter.fromJson(reader)
                4 -> duration = nullableStringAdapter.fromJson(reader)
                5 -> date = nullableStringAdapter.fromJson(reader)
                6 -> {
                    fullReplayUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fullReplayUrl",
                            "fullReplayUrl", reader
                        )
                    // Clears bit 6 (0x40), which stands for the seventh constructor parameter, to
                    // mark that fullReplayUrl came from the JSON.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    isPlaying = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPlaying",
                        "isPlaying", reader
                    )
                    // Clears bit 7 (0x80) for isPlaying, the eighth parameter.
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF3F is -1 with bits 6 and 7 cleared, so it means both defaulted keys were
        // present. For example, JSON with fullReplayUrl but no isPlaying leaves the mask at
        // 0xFFFFFFBF, and the else branch runs.
        return if (mask0 == 0xFFFFFF3F.toInt())
        {
            // Every parameter with a default was present, so the primary constructor can be used
            SuperAlertContent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "titre", reader),
                description = description ?: throw Util.missingProperty(
                    "description",
                    "description", reader
                ),
                url = url,
                duration = duration,
                date = date,
                fullReplayUrl = fullReplayUrl as String,
                isPlaying = isPlaying!!
            )
        }

        else {
            // The synthetic default-arguments constructor fills in the missing values
            val localConstructor: Constructor<SuperAlertContent> = this.constructorRef ?:
            SuperAlertContent::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Each set bit in the mask makes the constructor use that parameter's default, and the
            // trailing null fills the marker parameter. Required fields still throw
            // missingProperty when absent.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader), title
                    ?: throw Util.missingProperty("title", "titre", reader), description
                    ?: throw Util.missingProperty("description", "description", reader), url, duration, date,
                fullReplayUrl, isPlaying, mask0, null
            )
        }
    }

    /**
     * Writes every key, the defaulted ones included, so output read back by fromJson takes the
     * primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: SuperAlertContent?) {
        if (value_ == null) {
            // A null top-level value is refused here; wrapping the adapter with nullSafe() writes
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("titre")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("son")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("date_debut")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("fullReplayUrl")
        stringAdapter.toJson(writer, value_.fullReplayUrl)
        writer.name("isPlaying")
        booleanAdapter.toJson(writer, value_.isPlaying)
        writer.endObject()
    }
}
