/*
 * Converts Artwork to and from JSON with Moshi, and gets each field's adapter from the Moshi
 * instance once, at construction. fromJson collects fields in any order, ignores unknown keys and
 * requires url. toJson always writes the three keys in a fixed order.
 */
package com.lanrilor.data.model.music.apple

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtworkJsonAdapter(moshi: Moshi) : JsonAdapter<Artwork>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "url", "width")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): Artwork {
    var height: Int? = null
    var url: String? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> height = nullableIntAdapter.fromJson(reader)
        // An explicit null url throws here at once, while a missing url is caught only after the
        // loop. If a key repeats, the last value wins.
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> width = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Artwork(
        height = height,
        url = url ?: throw Util.missingProperty("url", "url", reader),
        width = width
    )
  }

  public override fun toJson(writer: JsonWriter, value: Artwork?) {
    // This adapter rejects null values; Moshi's nullSafe() wrapper deals with null before the call
    // reaches it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value.width)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Artwork").append(')') }
}
