/*
 * Converts ZoneLocation to and from JSON with Moshi. fromJson gathers the three fields into
 * nullable locals while scanning the object's keys in any order. It builds the object only after
 * endObject, so that it can check which fields were present. toJson writes all three keys in a
 * fixed order. One String adapter serves both id and name.
 */
package com.lanrilor.data.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZoneLocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZoneLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nom_zone", "zone_blanche")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "whiteZone")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ZoneLocation").append(')')
  }

  override fun fromJson(reader: JsonReader): ZoneLocation {
    var id: String? = null
    var name: String? = null
    var whiteZone: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0, 1 and 2 follow the order of options. A key given twice keeps its last value,
      // and a "zone_blanche" value that cannot be read as an int makes intAdapter throw.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "nom_zone", reader)
        2 -> whiteZone = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whiteZone", "zone_blanche", reader)
      }
    }
    reader.endObject()
    // Example: {"id":"7","nom_zone":"Nord"} reaches this point with whiteZone still null, so
    // missingProperty reports whiteZone together with its JSON key zone_blanche.
    return ZoneLocation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "nom_zone", reader),
        whiteZone = whiteZone ?: throw Util.missingProperty("whiteZone", "zone_blanche", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ZoneLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("nom_zone")
    stringAdapter.toJson(writer, value.name)
    writer.name("zone_blanche")
    intAdapter.toJson(writer, value.whiteZone)
    writer.endObject()
  }
}
