/*
 * Turns a JSON object into LocationResponse and back using Moshi. fromJson matches each name
 * against options, hands the "localisation" value to the LocationData adapter and skips every
 * other name, while toJson writes that single key. The property is required, so reading fails if
 * it is absent or null.
 */
package com.lanrilor.data.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("localisation")

  private val locationDataAdapter: JsonAdapter<LocationData> =
      moshi.adapter(LocationData::class.java, emptySet(), "location")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocationResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationResponse {
    var location: LocationData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching option, so 0 is "localisation"; if the key
      // appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> location = locationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "localisation", reader)
      }
    }
    reader.endObject()
    // This check runs after endObject, so an absent key throws missingProperty here, while an
    // explicit JSON null was already rejected by unexpectedNull inside the loop.
    return LocationResponse(
        location = location ?: throw Util.missingProperty("location", "localisation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("localisation")
    locationDataAdapter.toJson(writer, value.location)
    writer.endObject()
  }
}
