package com.lanrilor.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [BodyContact].
 *
 * Converts JSON payloads into BodyContact objects and vice versa using Moshi's streaming API.
 */
class BodyContactJsonAdapter(moshi: Moshi) : JsonAdapter<BodyContact>() {

    /**
     * Configuration for mapping JSON keys to class properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifiant",
        "key",
        "post",
        "content",
        "email"
    )

    /**
     * Adapter for String type properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifiant")

    /**
     * Cached constructor that accepts a default-value mask, used when optional properties are absent.
     */
    @Volatile
    private var constructorRef: Constructor<BodyContact>? = null

    /**
     * Converts a JSON stream into a [BodyContact] instance.
     *
     * @param reader The source of the JSON data.
     * @return A populated [BodyContact] instance.
     */
    override fun fromJson(reader: JsonReader): BodyContact {
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask = -1
        var identifiant: String? = null
        var key: String? = null
        var post: String? = null
        var content: String? = null
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the "001"
                    // default.
                    identifiant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifiant", "identifiant", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    post = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("post", "post", reader)
                    mask = mask and 4.inv()
                }
                // content and email have no defaults and clear no mask bit; if either is absent,
                // that is reported only after the object ends.
                3 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                4 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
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
        // -8 is -1 with bits 1, 2 and 4 cleared (1 + 2 + 4 = 7), so identifiant, key and post were
        // all read. No default is needed, and the casts cannot fail.
        if (mask == -8) {
            // All properties with defaults were present, so the primary constructor is used.
            return BodyContact(
                identifiant as String,
                key as String,
                post as String,
                content ?: throw Util.missingProperty("content", "content", reader),
                email ?: throw Util.missingProperty("email", "email", reader)
            )
        } else {
            // Bits still set make the synthetic constructor use the declared default for
            // identifiant, key or post, and the null passed for that slot is ignored. For example,
            // if only key was present, mask is -3 and both identifiant and post get their
            // defaults.
            val localConstructor: Constructor<BodyContact> = this.constructorRef
                ?: BodyContact::class.java.getDeclaredConstructor(
                    String::class.java,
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
                post,
                content ?: throw Util.missingProperty("content", "content", reader),
                email ?: throw Util.missingProperty("email", "email", reader),
                mask,
                null
            )
        }
    }

    /**
     * Serializes a [BodyContact] instance to its JSON representation.
     *
     * @param writer The current JSON stream state.
     * @param value The object to be written.
     */
    override fun toJson(writer: JsonWriter, value: BodyContact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaulted properties are written too, so the output always carries all five keys.
        writer.beginObject()
        writer.name("identifiant")
        stringAdapter.toJson(writer, value.identifiant)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("post")
        stringAdapter.toJson(writer, value.post)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BodyContact)"
    }
}
