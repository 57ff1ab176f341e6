/*
 * Converts Data to and from JSON with Moshi, and all four fields are required. fromJson reads keys
 * in any order and skips unknown ones. It throws as soon as a value is an explicit null, and after
 * the object closes it throws for any key that never appeared. One string adapter serves href, id
 * and type, and the nested attributes object goes through the Attributes adapter.
 */
package com.lanrilor.data.model.music.apple

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  /**
   * This order fixes the indexes 0 to 3 that fromJson matches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("attributes", "href", "id", "type")

  private val attributesAdapter: JsonAdapter<Attributes> =
      moshi.adapter(Attributes::class.java, emptySet(), "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  public override fun fromJson(reader: JsonReader): Data {
    var attributes: Attributes? = null
    var href: String? = null
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails here, and the error names both the
        // property and its JSON key.
        0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "attributes", reader)
        1 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)
        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so if both href and id are absent, the error reports href.
    return Data(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        href = href ?: throw Util.missingProperty("href", "href", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order the input had.
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.name("href")
    stringAdapter.toJson(writer, value.href)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }
}
