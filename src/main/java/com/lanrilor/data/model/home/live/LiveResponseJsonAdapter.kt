/*
 * Moshi adapter for LiveResponse. It unwraps the single live key into a Live through the adapter
 * Moshi supplies for Live, and writes it back under the same key.
 */
package com.lanrilor.data.model.home.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("live")

  private val liveAdapter: JsonAdapter<Live> = moshi.adapter(Live::class.java,
      emptySet(), "live")

  override fun fromJson(reader: JsonReader): LiveResponse {
    var live: Live? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any other top-level key is skipped.
          reader.skipName()
          reader.skipValue()
        }
        // A live key set to JSON null throws. If the key repeats, the last value wins.
        0 -> live = liveAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("live", "live", reader)
      }
    }
    reader.endObject()
    // An object without live throws missingProperty, so an empty object is rejected.
    return LiveResponse(live = live ?: throw Util.missingProperty("live", "live", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("live")
    liveAdapter.toJson(writer, value_.live)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LiveResponse")
      .append(')') }
}
