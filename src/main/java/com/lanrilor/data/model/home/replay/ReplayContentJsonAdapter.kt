/*
 * Converts ReplayContent to and from JSON with Moshi. fromJson reads the object's keys in any
 * order and maps each known name to a local variable through options. It throws at once on an
 * explicit null and skips unknown keys. After the object closes, it builds the value in one of two
 * ways, chosen by a bitmask: the plain constructor when all three defaulted fields were read, or a
 * reflective defaults constructor otherwise. toJson writes all eleven keys in a fixed order. The
 * cached constructor reference is the only state kept between calls.
 */
package com.lanrilor.data.model.home.replay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class ReplayContentJsonAdapter(moshi: Moshi) : JsonAdapter<ReplayContent>() {
  /**
   * selectName returns a name's index in this list, so the when branches 0 to 10 depend on this
   * exact order. The JSON keys flux_id, zone_id and titre differ from the Kotlin names streamId,
   * zoneId and title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "duration",
      "flux_id", "url", "zone_id", "fullReplayUrl", "localReplayPath", "titre", "description",
      "isPlaying")

  /**
   * The third argument only names the property in error messages, and this one adapter is reused
   * for every Int field, just as the String adapter below serves every String field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPlaying")

  @Volatile
  private var constructorRef: Constructor<ReplayContent>? = null

  override fun fromJson(reader: JsonReader): ReplayContent? {
    var result: ReplayContent? = null
    reader.beginObject()
    // Starts with all 32 bits set. A bit is cleared when the parameter at that position is read,
    // and only bits 6 (fullReplayUrl), 7 (localReplayPath) and 10 (isPlaying) are ever cleared,
    // because those are the positions the defaults constructor can fill.
    var mask = -1
    var id: Int? = null
    var date: String? = null
    var duration: String? = null
    var streamId: Int? = null
    var url: String? = null
    var zoneId: Int? = null
    var fullReplayUrl: String? = null
    var localReplayPath: String? = null
    var title: String? = null
    var description: String? = null
    // Starts as false, not null. When the key is absent, bit 10 stays set and the defaults
    // constructor disregards this argument.
    var isPlaying: Boolean? = false
    while (reader.hasNext()) {
      // selectName returns the matching index, or -1 for an unknown key. If a key appears twice,
      // it is read again and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // An explicit JSON null is rejected here with both the property name and the JSON key.
          // An absent key is only reported after the whole object has been read.
          if (id == null) {
            throw unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          date = stringAdapter.fromJson(reader)
          if (date == null) {
            throw unexpectedNull("date", "date", reader)
          }
        }
        2 -> {
          duration = stringAdapter.fromJson(reader)
          if (duration == null) {
            throw unexpectedNull("duration", "duration", reader)
          }
        }
        3 -> {
          streamId = intAdapter.fromJson(reader)
          if (streamId == null) {
            throw unexpectedNull("streamId", "flux_id", reader)
          }
        }
        4 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw unexpectedNull("url", "url", reader)
          }
        }
        5 -> {
          zoneId = intAdapter.fromJson(reader)
          if (zoneId == null) {
            throw unexpectedNull("zoneId", "zone_id", reader)
          }
        }
        // After a non-null read, this branch clears bit 6 (0x40). For example, -1 and 0xffffffbf
        // gives 0xffffffbf, which marks fullReplayUrl as supplied. Branches 7 and 10 clear bits 7
        // and 10 the same way.
        6 -> {
          fullReplayUrl = stringAdapter.fromJson(reader)
          if (fullReplayUrl == null) {
            throw unexpectedNull("fullReplayUrl", "fullReplayUrl", reader)
          }
          // 0b1111_1111_1111_1111_1111_1111_1011_1111
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          localReplayPath = stringAdapter.fromJson(reader)
          if (localReplayPath == null) {
            throw unexpectedNull("localReplayPath",
                "localReplayPath", reader)
          }
          // 0b1111_1111_1111_1111_1111_1111_0111_1111
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw unexpectedNull("title",
                "titre", reader)
          }
        }
        9 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw unexpectedNull("description", "description", reader)
          }
        }
        10 -> {
          isPlaying = booleanAdapter.fromJson(reader)
          if (isPlaying == null) {
            throw unexpectedNull("isPlaying", "isPlaying", reader)
          }
          // 0b1111_1111_1111_1111_1111_1011_1111_1111
          mask = mask and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffb3f has every bit set except 6, 7 and 10, so equality means all three defaulted
    // fields were present and no defaults are needed. A payload missing only isPlaying leaves
    // 0xffffff3f and takes the else branch.
    if (mask == 0xfffffb3f.toInt()) {
      @Suppress("UNCHECKED_CAST")
      result = com.lanrilor.data.model.home.replay.ReplayContent(
          id = id ?: throw missingProperty("id", "id", reader),
          date = date ?: throw missingProperty("date", "date", reader),
          duration = duration ?: throw missingProperty("duration", "duration", reader),
          streamId = streamId ?: throw missingProperty("streamId", "flux_id", reader),
          url = url ?: throw missingProperty("url", "url", reader),
          zoneId = zoneId ?: throw missingProperty("zoneId", "zone_id", reader),
          // This cast is safe, it would throw earlier otherwise
          fullReplayUrl = fullReplayUrl as String,
          // This cast is safe, it would throw earlier otherwise
          localReplayPath = localReplayPath as String,
          title = title ?: throw missingProperty("title", "titre", reader),
          description = description ?: throw missingProperty("description", "description",
              reader),
          isPlaying = isPlaying as Boolean
      )
    } else {
      // Finds the constructor that takes the eleven property types followed by an Int bitmask and
      // the marker type. Bits still set in mask tell it which passed arguments to replace with
      // ReplayContent's default values.
      @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor = this.constructorRef ?: ReplayContent::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Required fields are still checked here, so an absent id or title throws before any default
      // applies. fullReplayUrl, localReplayPath and isPlaying may be null because their set bits
      // override them. The final null fills the marker slot.
      result = localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          date ?: throw missingProperty("date", "date", reader),
          duration ?: throw missingProperty("duration", "duration", reader),
          streamId ?: throw missingProperty("streamId", "flux_id", reader),
          url ?: throw missingProperty("url", "url", reader),
          zoneId ?: throw missingProperty("zoneId", "zone_id", reader),
          fullReplayUrl,
          localReplayPath,
          title ?: throw missingProperty("title", "titre", reader),
          description ?: throw missingProperty("description", "description", reader),
          isPlaying,
          mask,
          null
      )
    }
    return result
  }

  /**
   * Every property is written, the defaulted ones included, so reading this output back always
   * takes the plain-constructor branch.
   */
  override fun toJson(writer: JsonWriter, value: ReplayContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("flux_id")
    intAdapter.toJson(writer, value.streamId)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("zone_id")
    intAdapter.toJson(writer, value.zoneId)
    writer.name("fullReplayUrl")
    stringAdapter.toJson(writer, value.fullReplayUrl)
    writer.name("localReplayPath")
    stringAdapter.toJson(writer, value.localReplayPath)
    writer.name("titre")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("isPlaying")
    booleanAdapter.toJson(writer, value.isPlaying)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReplayContent").append(')')
    }
}
