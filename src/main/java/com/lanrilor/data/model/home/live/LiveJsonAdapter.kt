/*
 * Moshi adapter for Live. It reads an object with keys content and refresh, hands the entry array
 * to a Moshi list adapter, and writes the same two keys back.
 */
package com.lanrilor.data.model.home.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Live>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content", "refresh")

  /**
   * Built from a parameterized List<LiveContent> type, so each element goes through the adapter
   * Moshi resolves for LiveContent.
   */
  private val listOfLiveContentAdapter: JsonAdapter<List<LiveContent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LiveContent::class.java), emptySet(), "liveContent")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "refresh")

  override fun fromJson(reader: JsonReader): Live {
    var liveContent: List<LiveContent>? = null
    var refresh: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than content and refresh are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        // A null content value throws, while an empty array yields an empty list.
        0 -> liveContent = listOfLiveContentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("liveContent", "content", reader)
        1 -> refresh = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("refresh", "refresh", reader)
      }
    }
    reader.endObject()
    // Both keys are required, and either one missing throws once the object is closed.
    return Live(
        liveContent = liveContent ?: throw Util.missingProperty("liveContent", "content", reader),
        refresh = refresh ?: throw Util.missingProperty("refresh", "refresh", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Live?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("content")
    listOfLiveContentAdapter.toJson(writer, value_.liveContent)
    writer.name("refresh")
    intAdapter.toJson(writer, value_.refresh)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Live").append(')') }
}
