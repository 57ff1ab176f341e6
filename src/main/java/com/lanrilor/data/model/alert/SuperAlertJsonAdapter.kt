/*
 * Converts SuperAlert to and from JSON with Moshi, handing the content list and the paths object
 * to adapters taken from the same Moshi instance. Both keys are required. A JSON null throws
 * unexpectedNull while the value is read, and a missing key throws missingProperty after the
 * object ends.
 */
package com.lanrilor.data.model.alert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuperAlertJsonAdapter(moshi: Moshi) : JsonAdapter<SuperAlert>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "paths")

    /**
     * The parameterized List type makes Moshi build a list adapter that decodes each element with
     * the SuperAlertContent adapter.
     */
    private val listOfSuperAlertContentAdapter: JsonAdapter<List<SuperAlertContent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SuperAlertContent::class.java),
            emptySet(), "content")

    private val superAlertPathsAdapter: JsonAdapter<SuperAlertPaths> =
        moshi.adapter(SuperAlertPaths::class.java, emptySet(), "paths")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SuperAlert").append(')')
    }

    override fun fromJson(reader: JsonReader): SuperAlert {
        var content: List<SuperAlertContent>? = null
        var paths: SuperAlertPaths? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = listOfSuperAlertContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> paths = superAlertPathsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paths", "paths", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each branch overwrites its local.
        return SuperAlert(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            paths = paths ?: throw Util.missingProperty("paths", "paths", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SuperAlert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        // Keys are written under the same names that fromJson selects, so the output can be read
        // back by this adapter.
        listOfSuperAlertContentAdapter.toJson(writer, value_.content)
        writer.name("paths")
        superAlertPathsAdapter.toJson(writer, value_.paths)
        writer.endObject()
    }
}
