/*
 * Turns a JSON object with the string fields identifiant, key and ask and an integer id into a
 * Body, and writes the same four fields back. While reading, mask0 has one bit cleared for each of
 * the three defaulted fields found: bit 0 for identifiant, bit 1 for key and bit 3 for id. When
 * all three are present, Body is built directly. Otherwise a cached reflective constructor
 * receives the mask and supplies defaults for the rest. The adapter treats ask as required, so a
 * missing ask throws after the object ends.
 */
package com.lanrilor.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BodyJsonAdapter(moshi: Moshi) : JsonAdapter<Body>() {

    private val options = JsonReader.Options.of("identifiant", "key", "ask", "id")


    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifiant")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Body>? = null

    override fun fromJson(reader: JsonReader): Body {
        var identifiant: String? = null
        var key: String? = null
        var ask: String? = null
        // id starts at 0 rather than null, so the reflective call always has an int to pass when
        // id is absent; bit 3 of the mask then makes the constructor use its default instead.
        var id: Int? = 0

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
                2 -> {
                    ask = stringAdapter.fromJson(reader)
                    if (ask == null) {
                        throw Util.unexpectedNull("ask", "ask", reader)
                    }
                }
                3 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // This is bit 3, not bit 2, because id is the fourth constructor parameter and
                    // the third one, ask, gets no mask bit.
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff4 is -1 with bits 0, 1 and 3 cleared. For example, JSON holding only ask and id
        // leaves mask0 at 0xfffffff7, so the reflective branch runs and identifiant and key take
        // their defaults.
        if (mask0 == 0xfffffff4.toInt()) {
            // All parameters with defaults are present.
            if (ask == null) {
                throw Util.missingProperty("ask", "ask", reader)
            }
            return Body(
                identifiant = identifiant as String,
                key = key as String,
                ask = ask,
                id = id!!
            )
        } else {
            // The lookup uses the four values, the mask and a marker type. It happens only when
            // the field is still null, and the result is cached in the volatile field for later
            // reads.
            val localConstructor: Constructor<Body> = this.constructorRef ?:
                Body::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            if (ask == null) {
                throw Util.missingProperty("ask", "ask", reader)
            }
            // The trailing null fills the marker slot, and mask0 tells the constructor which of
            // the passed values to replace with defaults.
            return localConstructor.newInstance(
                identifiant,
                key,
                ask,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Body?) {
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
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Body").append(')')
    }
}
