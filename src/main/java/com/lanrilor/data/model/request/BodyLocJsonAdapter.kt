/*
 * Converts between a JSON object with the string fields identifiant, key and loc and a BodyLoc,
 * writing the three fields back in that order. fromJson clears bit 0 of mask0 for identifiant and
 * bit 1 for key. It calls the BodyLoc constructor directly when both were read, and otherwise uses
 * a cached reflective constructor that applies their declared defaults. loc is required: a JSON
 * null for it throws while reading, and its absence throws after the object ends.
 */
package com.lanrilor.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BodyLocJsonAdapter(moshi: Moshi) : JsonAdapter<BodyLoc>() {
    private val options = JsonReader.Options.of("identifiant", "key", "loc")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifiant")

    @Volatile
    private var constructorRef: Constructor<BodyLoc>? = null

    override fun fromJson(reader: JsonReader): BodyLoc {
        var identifiant: String? = null
        var key: String? = null
        var loc: String? = null

        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identifiant = stringAdapter.fromJson(reader)
                    if (identifiant == null) {
                        throw Util.unexpectedNull("identifiant", "identifiant", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                // The Elvis form rejects an explicit JSON null for loc at once; the other branches
                // make the same check with an if.
                2 -> loc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("loc", "loc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared. JSON holding only loc leaves mask0 at
        // -1, so the else branch builds BodyLoc with identifiant and key taken from their
        // defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are present.
            if (loc == null) {
                throw Util.missingProperty("loc", "loc", reader)
            }
            return BodyLoc(
                identifiant = identifiant as String,
                key = key as String,
                loc = loc
            )
        } else {
            // The signature is the three strings, the mask and a marker. The lookup runs only
            // while the field is null, and the result is kept there for later calls.
            val localConstructor: Constructor<BodyLoc> = this.constructorRef ?:
                BodyLoc::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            if (loc == null) {
                throw Util.missingProperty("loc", "loc", reader)
            }
            // Nulls passed for a missing identifiant or key are replaced by defaults because their
            // mask bits are still set; the final null fills the marker slot.
            return localConstructor.newInstance(
                identifiant,
                key,
                loc,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BodyLoc?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifiant")
        stringAdapter.toJson(writer, value.identifiant)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("loc")
        stringAdapter.toJson(writer, value.loc)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("BodyLoc").append(')')
    }
}
