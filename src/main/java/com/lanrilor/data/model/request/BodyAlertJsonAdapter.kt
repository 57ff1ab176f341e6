/*
 * Converts BodyAlert to and from JSON with the same scheme as BodyAlertGpsJsonAdapter, over three
 * fields instead of four. The required alert must be present and non-null. When identifiant or key
 * is absent, it falls back to its default through a mask-driven reflective constructor call.
 */
package com.lanrilor.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Convert from KOTLIN to Json and Json to Kotlin
 *
 */
class BodyAlertJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BodyAlert>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("identifiant", "key", "alert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "identifiant")

    @Volatile
    private var constructorRef: Constructor<BodyAlert>? = null

    override fun fromJson(reader: JsonReader): BodyAlert? {
        var identifiant: String? = null
        var key: String? = null
        var alert: String? = null
        // Bit 0 tracks identifiant and bit 1 tracks key, and a cleared bit means the value came
        // from JSON. Reading only identifiant gives -1 and 1.inv(), which is -2, so key takes its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws unexpectedNull instead of falling back to the
                    // default. Only an absent name triggers the default.
                    identifiant = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identifiant", "identifiant", reader)
                    mask = mask and 1.inv() // 0b1111111111111110
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                    mask = mask and 2.inv() // 0b1111111111111101
                }
                2 -> alert = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alert", "alert", reader)
            }
        }
        reader.endObject()
        // Any mask other than -4 means at least one default is needed, which only the synthetic
        // constructor can apply.
        when (mask) {
        // All parameters present. Invoke the constructor.
            -4 -> return BodyAlert(identifiant as String, key as String,
                alert
                    ?: throw Util.missingProperty("alert", "alert", reader))
        }
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor = this.constructorRef ?: BodyAlert::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            identifiant,
                key,
                alert
                    ?: throw Util.missingProperty("alert", "alert", reader),
                mask,
                /* DefaultConstructorMarker */ null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: BodyAlert?
    ) {
        // Null input is rejected here. For a non-null value, every field is written, defaults
        // included.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifiant")
        stringAdapter.toJson(writer, value.identifiant)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("alert")
        stringAdapter.toJson(writer, value.alert)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("BodyAlert").append(')')
    }
}
