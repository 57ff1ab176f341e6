/*
 * Turns a JSON object with the string fields identifiant, key, ask and gps into a BodyGps, and
 * writes one back out in that field order. fromJson looks up each name by its index in options and
 * records in mask0 which of the first two fields were seen. It then calls the BodyGps constructor
 * directly, or a cached reflective constructor when either of those two is missing. A JSON null in
 * any field throws at once; a missing ask or gps throws only after the whole object is read.
 */
package com.lanrilor.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BodyGpsJsonAdapter(moshi: Moshi) : JsonAdapter<BodyGps>() {

    /**
     * The order of these names fixes the indices that selectName returns in fromJson.
     */
    private val options = JsonReader.Options.of("identifiant", "key", "ask", "gps")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifiant")

    @Volatile
    private var constructorRef: Constructor<BodyGps>? = null

    override fun fromJson(reader: JsonReader): BodyGps {
        var identifiant: String? = null
        var key: String? = null
        var ask: String? = null
        var gps: String? = null

        reader.beginObject()
        // Starts with all bits set. Clearing bit 0 marks identifiant as read and clearing bit 1
        // marks key; a bit still set tells the constructor to use that parameter's default.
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
                    gps = stringAdapter.fromJson(reader)
                    if (gps == null) {
                        throw Util.unexpectedNull("gps", "gps", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both identifiant and key were read. If
        // the JSON held only ask and gps, mask0 stays -1 and the else branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are present.
            if (ask == null) {
                throw Util.missingProperty("ask", "ask", reader)
            }
            if (gps == null) {
                throw Util.missingProperty("gps", "gps", reader)
            }
            return BodyGps(
		identifiant = identifiant as String,
		key = key as String,
		ask = ask,
		gps = gps
            )
        } else {
            // The synthetic constructor takes the four values, the mask and a marker. It is looked
            // up once and kept in the volatile field; concurrent first calls may each look it up,
            // but they store an equal value.
            val localConstructor: Constructor<BodyGps> = this.constructorRef ?:
                BodyGps::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            if (ask == null) {
                throw Util.missingProperty("ask", "ask", reader)
            }
            if (gps == null) {
                throw Util.missingProperty("gps", "gps", reader)
            }
            // Any missing identifiant or key is passed as null here, and the constructor replaces
            // it with its default because its mask bit is still set.
            return localConstructor.newInstance(
                identifiant,
                key,
                ask,
                gps,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BodyGps?) {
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
        writer.name("gps")
        stringAdapter.toJson(writer, value.gps)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("BodyGps").append(')')
    }
}
