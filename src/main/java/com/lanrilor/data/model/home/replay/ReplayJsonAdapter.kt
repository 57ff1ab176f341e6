/*
 * Converts the Replay wrapper to and from JSON. It delegates the content list, the paths object
 * and the refresh count to adapters obtained from the Moshi instance, so nested ReplayContent and
 * ReplayPaths values go through those adapters. All three fields are required and none has a
 * default, so fromJson needs no bitmask and no reflective constructor.
 */
package com.lanrilor.data.model.home.replay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ReplayJsonAdapter(moshi: Moshi) : JsonAdapter<Replay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content", "paths", "refresh")

  /**
   * Builds the List<ReplayContent> type so that Moshi returns a collection adapter, whose elements
   * are parsed by whatever adapter this Moshi instance holds for ReplayContent.
   */
  private val listOfReplayContentAdapter: JsonAdapter<List<ReplayContent>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, ReplayContent::class.java),
      emptySet(), "replayContent")
  private val replayPathsAdapter: JsonAdapter<ReplayPaths> = moshi.adapter(ReplayPaths::class.java,
      emptySet(), "replayPaths")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "refresh")

  override fun fromJson(reader: JsonReader): Replay? {
    var result: Replay? = null
    reader.beginObject()
    var replayContent: List<ReplayContent>? = null
    var replayPaths: ReplayPaths? = null
    var refresh: Int? = null
    while (reader.hasNext()) {
      // Keys match options by index: 0 is content, 1 is paths and 2 is refresh. Any other key is
      // skipped along with its whole value, nested objects included.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          replayContent = listOfReplayContentAdapter.fromJson(reader)
          if (replayContent == null) {
            throw unexpectedNull("replayContent", "content", reader)
          }
        }
        1 -> {
          replayPaths = replayPathsAdapter.fromJson(reader)
          if (replayPaths == null) {
            throw unexpectedNull("replayPaths", "paths", reader)
          }
        }
        2 -> {
          refresh = intAdapter.fromJson(reader)
          if (refresh == null) {
            throw unexpectedNull("refresh", "refresh", reader)
          }
        }
      }
    }
    reader.endObject()
    // Missing-key checks run only after endObject. When several keys are absent, the first one in
    // the order content, paths, refresh is the one reported.
    result = com.lanrilor.data.model.home.replay.Replay(
        replayContent = replayContent ?: throw missingProperty("replayContent", "content", reader),
        replayPaths = replayPaths ?: throw missingProperty("replayPaths", "paths", reader),
        refresh = refresh ?: throw missingProperty("refresh", "refresh", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: Replay?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order they are read, using the JSON names rather than the
    // property names.
    writer.beginObject()
    writer.name("content")
    listOfReplayContentAdapter.toJson(writer, value.replayContent)
    writer.name("paths")
    replayPathsAdapter.toJson(writer, value.replayPaths)
    writer.name("refresh")
    intAdapter.toJson(writer, value.refresh)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Replay").append(')')
    }
}
