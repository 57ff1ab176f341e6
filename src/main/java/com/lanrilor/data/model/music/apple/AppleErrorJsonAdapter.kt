/*
 * Reads and writes AppleError as a one-key JSON object with Moshi. fromJson skips any name other
 * than "code" and fails unless "code" appears with a non-null string. toJson rejects a null value
 * and writes just that one key.
 */
package com.lanrilor.data.model.music.apple

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppleErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppleError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AppleError").append(')')
  }

  override fun fromJson(reader: JsonReader): AppleError {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 exists; any other name in the object is consumed together with its value by
      // skipValue, so the reader stays aligned on the next name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
      }
    }
    reader.endObject()
    // If "code" appears twice, the last value read is the one kept.
    return AppleError(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppleError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
