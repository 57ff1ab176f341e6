/*
 * Converts Attributes to and from JSON with Moshi, taking care of name's default value. fromJson
 * records in a bit mask whether name appeared. If it did, the primary constructor is called. If
 * not, the Kotlin default-arguments constructor is found by reflection, cached, and passed the
 * mask so that the default applies.
 */
package com.lanrilor.data.model.music.apple

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "artwork", "playParams")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableArtworkAdapter: JsonAdapter<Artwork?> =
      moshi.adapter(Artwork::class.java, emptySet(), "artwork")

  private val nullablePlayParamsAdapter: JsonAdapter<PlayParams?> =
      moshi.adapter(PlayParams::class.java, emptySet(), "playParams")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others. Concurrent first
   * calls may each look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Attributes>? = null

  public override fun fromJson(reader: JsonReader): Attributes {
    var name: String? = null
    var artwork: Artwork? = null
    var playParams: PlayParams? = null
    // All bits set means every parameter that has a default is still missing; bit 0 stands for
    // name.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Bit 0 is cleared whenever the key is present, even when its value is null, so an
          // explicit null is kept and not replaced by the default.
          mask0 = mask0 and (1).inv()
        }
        1 -> artwork = nullableArtworkAdapter.fromJson(reader)
        2 -> playParams = nullablePlayParamsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared equals 0xfffffffe, which means name was seen and no default is needed.
    return if (mask0 == 0xfffffffe.toInt()) {
      Attributes(
          name = name,
          artwork = artwork,
          playParams = playParams
      )
    } else {
      val localConstructor: Constructor<Attributes> = this.constructorRef ?:
          Attributes::class.java.getDeclaredConstructor(String::class.java, Artwork::class.java,
              PlayParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // With mask -1, bit 0 is set, so the constructor substitutes "" for name. The trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
          name,
          artwork,
          playParams,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Attributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("artwork")
    nullableArtworkAdapter.toJson(writer, value.artwork)
    writer.name("playParams")
    nullablePlayParamsAdapter.toJson(writer, value.playParams)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Attributes").append(')') }
}
