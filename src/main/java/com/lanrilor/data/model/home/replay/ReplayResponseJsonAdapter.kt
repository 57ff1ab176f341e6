/*
 * Reads and writes ReplayResponse as a JSON object with one required "replay" key, passing the
 * nested value to the Replay adapter obtained from Moshi. fromJson skips any other key and fails
 * when "replay" is null or absent, while toJson always writes exactly that one key.
 */
package com.lanrilor.data.model.home.replay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @suppress */
@Suppress("unused", "UNUSED_EXPRESSION", "DEPRECATED_IDENTITY_EQUALS", "NAME_SHADOWING",
    "FunctionName", "PropertyName", "ClassName",
    "LocalVariableName", "ObjectPropertyName", "ObjectPropertyNamingConvention")
class ReplayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReplayResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("replay")

  private val replayAdapter: JsonAdapter<Replay> = moshi.adapter(Replay::class.java, emptySet(),
      "replay")

  override fun fromJson(reader: JsonReader): ReplayResponse {

    var replay: Replay? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "replay" and -1 for any other key, and a repeated "replay" key
      // overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> replay = replayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replay",
            "replay", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null has already thrown inside the loop, so a null here means the key never
    // appeared; for example, {} throws missingProperty.
    return ReplayResponse(
        replay = replay ?: throw Util.missingProperty("replay", "replay", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReplayResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("replay")
    replayAdapter.toJson(writer, value.replay)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"ReplayResponse"})"
}
