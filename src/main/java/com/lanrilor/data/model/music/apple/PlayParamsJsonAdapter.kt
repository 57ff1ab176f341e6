/*
 * Converts PlayParams to and from a JSON object with keys kind and catalogId, reading keys by
 * matching them against a fixed option list and writing both in a fixed order. kind is required
 * and may not be JSON null, while catalogId may be absent or null.
 */
package com.lanrilor.data.model.music.apple

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayParams>() {
  /**
   * selectName returns the position in this list, so 0 means kind and 1 means catalogId; any other
   * key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "catalogId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kind")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "catalogId")

  override fun fromJson(reader: JsonReader): PlayParams {
    var kind: String? = null
    var catalogId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> kind = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("kind", "kind", reader)

        1 -> catalogId = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A kind key that never appeared leaves the local null and fails here as a missing property,
    // which is a different error from the unexpected-null one raised when the key holds JSON null.
    return PlayParams(
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        catalogId = catalogId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlayParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("catalogId")
    nullableStringAdapter.toJson(writer, value_.catalogId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PlayParams").append(')')
  }
}
