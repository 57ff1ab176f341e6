/*
 * Reads and writes Content as a JSON object, mapping nom and texte to title and description.
 * fromJson collects each field into a local and records in a bitmask which defaulted fields
 * appeared. It then builds the object with the plain constructor, or through a cached reflective
 * constructor that takes that mask when audio or image was absent. id, title and description must
 * be present and non-null, and a repeated key keeps its last value.
 */
package com.lanrilor.data.model.referential

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Content>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nom", "texte", "audio",
      "image")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "audio")

  /**
   * Filled on first use and reused afterwards; Volatile makes the stored reference visible across
   * threads, and concurrent first calls at worst each look it up and store equal results.
   */
  @Volatile
  private var constructorRef: Constructor<Content>? = null

  override fun fromJson(reader: JsonReader): Content {
    var id: Int? = null
    var title: String? = null
    var description: String? = null
    var audio: String? = null
    var image: String? = null
    // Each set bit marks a parameter still to take its default, with bit 3 for audio and bit 4 for
    // image to match their constructor positions; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "nom", reader)

        2 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "texte", reader)

        3 -> {
          audio = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // provided.
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both audio and image were present.
    // Example: with only audio given, mask0 is 0xfffffff7, bit 4 stays set, and the other branch
    // runs with image taking its default of null.
    if (mask0 == 0xffffffe7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Content(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "nom", reader),
          description = description ?: throw Util.missingProperty("description", "texte", reader),
          audio = audio,
          image = image
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Content> = this.constructorRef ?:
          Content::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask, then null for the
      // marker parameter; the required fields are still checked for absence before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "nom", reader),
          description ?: throw Util.missingProperty("description", "texte", reader),
          audio,
          image,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("nom")
    stringAdapter.toJson(writer, value_.title)
    writer.name("texte")
    stringAdapter.toJson(writer, value_.description)
    writer.name("audio")
    nullableStringAdapter.toJson(writer, value_.audio)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("Content").append(')')
  }
}
