/*
 * Moshi adapter that reads and writes LiveContent as a JSON object with keys id, nom_flux, url and
 * zone_id. fromJson gathers each field into a nullable local and builds the object only after the
 * closing brace, so keys may come in any order and unknown keys are ignored. toJson writes the
 * four keys in a fixed order.
 */
package com.lanrilor.data.model.home.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveContent>() {
  /**
   * A key's position in this list is the index selectName returns, and the when branches below
   * match on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nom_flux", "url",
      "zone_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * This one String adapter serves both nom_flux and url.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "streamName")

  override fun fromJson(reader: JsonReader): LiveContent {
    var id: Int? = null
    var streamName: String? = null
    var url: String? = null
    var zoneId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its value are dropped so the loop resumes at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here, separately from a missing key, which throws after the
        // loop.
        0 -> id = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> streamName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("streamName", "nom_flux",
                reader)
        2 -> url = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> zoneId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("zoneId", "zone_id", reader)
      }
    }
    reader.endObject()
    // Any of the four keys missing from the object throws missingProperty. A key that appears
    // twice keeps the last value read.
    return LiveContent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        streamName = streamName ?: throw Util.missingProperty("streamName", "nom_flux", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zone_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("nom_flux")
    stringAdapter.toJson(writer, value_.streamName)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("zone_id")
    intAdapter.toJson(writer, value_.zoneId)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LiveContent").append(')') }
}
