/*
 * Converts a SuperAlertPaths to and from a JSON object with the keys "son" and "image", following
 * Moshi's JsonAdapter contract. fromJson reads the object's names in one pass, maps each one to an
 * index in the options table and decodes both values with the one shared String adapter. It throws
 * on an explicit null at once. Only after the object closes does it check that both keys appeared.
 * toJson writes the same two keys in a fixed order, so its output reads back.
 */
package com.lanrilor.data.model.alert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuperAlertPathsJsonAdapter(moshi: Moshi) : JsonAdapter<SuperAlertPaths>() {

    /**
     * The when branches in fromJson test these positions: 0 is "son" and 1 is "image".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("son", "image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sound")

    override fun fromJson(reader: JsonReader): SuperAlertPaths {
        reader.beginObject()
        var son: String? = null
        var image: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    son = stringAdapter.fromJson(reader)
                    if (son == null) {
                        // The Kotlin property is "sound" and the JSON key is "son", and the error
                        // names both. If a key appears twice, its last value wins.
                        throw Util.unexpectedNull("sound", "son", reader)
                    }
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so it catches a key that never appeared, e.g.
        // {"image":"x"} fails here for "son".
        if (son == null) {
            throw Util.missingProperty("sound", "son", reader)
        }
        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        return SuperAlertPaths(son, image)
    }

    override fun toJson(writer: JsonWriter, value: SuperAlertPaths?) {
        if (value == null) {
            // Null is refused here, so nullable values need the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("son")
        stringAdapter.toJson(writer, value.sound)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuperAlertPaths)"
}
