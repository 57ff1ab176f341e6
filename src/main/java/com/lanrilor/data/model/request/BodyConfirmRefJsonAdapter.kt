package com.lanrilor.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [BodyConfirmRef].
 *
 * Converts JSON payloads into BodyConfirmRef objects and vice versa using Moshi's streaming API.
 */
class BodyConfirmRefJsonAdapter(moshi: Moshi) : JsonAdapter<BodyConfirmRef>() {

    /**
     * Configuration for mapping JSON keys to class properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifiant",
        "key",
        "confirmation",
        "horodate"
    )

    /**
     * Adapter for String type properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifiant")

    /**
     * Cached constructor that accepts a default-value mask, used when optional properties are absent.
     */
    @Volatile
    private var constructorRef: Constructor<BodyConfirmRef>? = null

    /**
     * Converts a JSON stream into a [BodyConfirmRef] instance.
     *
     * @param reader The source of the JSON data.
     * @return A populated [BodyConfirmRef] instance.
     */
    override fun fromJson(reader: JsonReader): BodyConfirmRef {
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask = -1
        var identifiant: String? = null
        var key: String? = null
        var confirmation: String? = null
        var horodate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default
                    // value.
                    identifiant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifiant", "identifiant", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                    mask = mask and 2.inv()
                }
                // confirmation has no default, so it clears no mask bit; if it is absent, that is
                // reported only after the object ends, through missingProperty.
                2 -> confirmation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmation", "confirmation", reader)
                3 -> {
                    horodate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horodate", "horodate", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Ignores unknown names.
                    reader.skipName()
                    // Both the name and its value are skipped so that the reader stays positioned
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -12 is -1 with bits 1, 2 and 8 cleared (1 + 2 + 8 = 11), so identifiant, key and
        // horodate were all read. The casts cannot fail because each bit is cleared only after a
        // non-null value is assigned.
        if (mask == -12) {
            // All properties with defaults were present, so the primary constructor is used.
            return BodyConfirmRef(
                identifiant as String,
                key as String,
                confirmation ?: throw Util.missingProperty("confirmation", "confirmation", reader),
                horodate as String
            )
        } else {
            // The reflective lookup is cached. Concurrent first calls may both perform it, which
            // only repeats the same work. The trailing Int mask tells the synthetic constructor
            // which parameters to replace with their declared defaults.
            val localConstructor: Constructor<BodyConfirmRef> = this.constructorRef
                ?: BodyConfirmRef::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                identifiant,
                key,
                confirmation ?: throw Util.missingProperty("confirmation", "confirmation", reader),
                horodate,
                mask,
                null
            )
        }
    }

    /**
     * Serializes a [BodyConfirmRef] instance to its JSON representation.
     *
     * @param writer The current JSON stream state.
     * @param value The object to be written.
     */
    override fun toJson(writer: JsonWriter, value: BodyConfirmRef?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaulted properties are written too, so the output always carries all four keys.
        writer.beginObject()
        writer.name("identifiant")
        stringAdapter.toJson(writer, value.identifiant)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("confirmation")
        stringAdapter.toJson(writer, value.confirmation)
        writer.name("horodate")
        stringAdapter.toJson(writer, value.horodate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BodyConfirmRef)"
    }
}
