/*
 * Reads and writes ReplayPaths as a JSON object whose only known key is son. Unknown keys are
 * skipped, a null or absent son throws, and toJson writes exactly that one key back.
 */
package com.lanrilor.data.model.home.replay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ReplayPathsJsonAdapter(moshi: Moshi) : JsonAdapter<ReplayPaths>() {
  private val options: JsonReader.Options = JsonReader.Options.of("son")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sound")

  override fun fromJson(reader: JsonReader): ReplayPaths? {
    var result: ReplayPaths? = null
    reader.beginObject()
    var sound: String? = null
    while (reader.hasNext()) {
      // options holds only index 0. Every other key returns -1 and is skipped together with its
      // value, so extra fields in the payload do not fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sound = stringAdapter.fromJson(reader)
          if (sound == null) {
            throw unexpectedNull("sound", "son", reader)
          }
        }
      }
    }
    reader.endObject()
    // An absent son key is reported here, after the object closes. An explicit null was already
    // rejected inside the loop.
    result = ReplayPaths(
        sound = sound ?: throw missingProperty("sound", "son", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: ReplayPaths?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("son")
    stringAdapter.toJson(writer, value.sound)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReplayPaths").append(')')
    }
}
