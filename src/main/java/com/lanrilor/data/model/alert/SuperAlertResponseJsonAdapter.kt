/*
 * Converts a SuperAlertResponse to and from a JSON object with one required key, "alerte", and
 * passes the nested value to the SuperAlert adapter it gets from Moshi. fromJson skips unknown
 * keys and throws if "alerte" is null or absent. toJson writes exactly that one key.
 */
package com.lanrilor.data.model.alert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuperAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuperAlertResponse>() {

    /**
     * Index 0 is the only match fromJson tests for. Every other name selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alerte")
    private val superAlertAdapter: JsonAdapter<SuperAlert> = moshi.adapter(SuperAlert::class.java, emptySet(), "superAlert")

    override fun fromJson(reader: JsonReader): SuperAlertResponse {
        reader.beginObject()
        var superAlert: SuperAlert? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    superAlert = superAlertAdapter.fromJson(reader)
                    if (superAlert == null) {
                        // The error names both the Kotlin property "superAlert" and the JSON key
                        // "alerte".
                        throw Util.unexpectedNull("superAlert", "alerte", reader)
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
        // This is reached when the object closes without an "alerte" key, e.g. for the input {}.
        if (superAlert == null) {
            throw Util.missingProperty("superAlert", "alerte", reader)
        }
        return SuperAlertResponse(superAlert)
    }

    override fun toJson(writer: JsonWriter, value: SuperAlertResponse?) {
        if (value == null) {
            // Null is refused here, so nullable values need the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alerte")
        superAlertAdapter.toJson(writer, value.superAlert)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuperAlertResponse)"
}
