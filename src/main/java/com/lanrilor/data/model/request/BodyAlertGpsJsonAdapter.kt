/*
 * Converts BodyAlertGps to and from JSON by hand. fromJson matches names against a fixed option
 * list, collects the four strings, and records in a bit mask which defaulted fields it saw. When
 * both defaulted fields appear it calls the normal constructor. Otherwise it reflectively calls
 * Kotlin's synthetic defaults constructor with the mask, and caches that constructor in
 * constructorRef. toJson writes every field unconditionally.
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
class BodyAlertGpsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BodyAlertGps>() {

    /**
     * Index order matters: selectName returns 0 for identifiant through 3 for gps, which matches
     * the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("identifiant", "key", "alert", "gps")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "identifiant")

    /**
     * Looked up lazily on first use. It is volatile so other threads see the cached value, and a
     * race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BodyAlertGps>? = null

    override fun fromJson(reader: JsonReader): BodyAlertGps? {
        var identifiant: String? = null
        var key: String? = null
        var alert: String? = null
        var gps: String? = null
        // Each set bit means the default is used for that parameter: bit 0 is identifiant and bit
        // 1 is key. For example, JSON with only alert and gps leaves mask at -1, so both defaults
        // apply.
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
                3 -> gps = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gps", "gps", reader)
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both identifiant and key were read from
        // JSON. The casts therefore cannot fail, and no defaults are needed.
        when (mask) {
        // All parameters present. Invoke the constructor.
            -4 -> return BodyAlertGps(identifiant as String, key as String,
                alert ?: throw Util.missingProperty("alert", "alert", reader),
                gps ?: throw Util.missingProperty("gps", "gps", reader))
        }
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor = this.constructorRef ?: BodyAlertGps::class.java.getDeclaredConstructor(
            String::class.java,String::class.java,
            String::class.java, String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // identifiant or key may still be null here. Wherever its mask bit is set, the synthetic
        // constructor ignores that argument and substitutes the declared default.
        return localConstructor.newInstance(
            identifiant,
                key,
                alert
                    ?: throw Util.missingProperty("alert", "alert", reader),
                gps
                    ?: throw Util.missingProperty("gps", "gps", reader),
                mask,
                /* DefaultConstructorMarker */ null)
    }

    /**
     * Convert from Kotlin to Json
     */
    override fun toJson(
        writer: JsonWriter,
        value: BodyAlertGps?
    ) {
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
        writer.name("gps")
        stringAdapter.toJson(writer, value.gps)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter").append('(').append("BodyAlertGps").append(')')
    }
}
