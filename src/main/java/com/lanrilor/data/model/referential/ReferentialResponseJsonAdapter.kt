/*
 * Reads and writes ReferentialResponse as a JSON object with keys referentiel, horodatage and
 * contenu, and hands the contenu array to a List of Content adapter taken from the given Moshi.
 * fromJson gathers the fields into locals and tracks in a bitmask which defaulted fields appeared.
 * It then picks the direct constructor or a cached reflective one to match. referentiel is
 * required and may not be JSON null.
 */
package com.lanrilor.data.model.referential

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ReferentialResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferentialResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("referentiel", "horodatage",
      "contenu")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referential")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "horodate")

  /**
   * Built from a parameterized List of Content type, so each array element is decoded by the
   * adapter Moshi holds for Content.
   */
  private val nullableListOfContentAdapter: JsonAdapter<List<Content>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Content::class.java), emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<ReferentialResponse>? = null

  override fun fromJson(reader: JsonReader): ReferentialResponse {
    var referential: String? = null
    var horodate: String? = null
    var content: List<Content>? = null
    // Bit 1 stands for horodate and bit 2 for content, their constructor positions, and a cleared
    // bit means the key appeared, even with a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> referential = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("referential", "referentiel", reader)

        1 -> {
          horodate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          content = nullableListOfContentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional keys were present. Example: a
    // body with only referentiel leaves mask0 at -1, and the reflective path applies both null
    // defaults.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReferentialResponse(
          referential = referential ?: throw Util.missingProperty("referential", "referentiel",
              reader),
          horodate = horodate,
          content = content
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReferentialResponse> = this.constructorRef ?:
          ReferentialResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which of horodate and content to replace, and the
      // trailing null fills its marker parameter.
      return localConstructor.newInstance(
          referential ?: throw Util.missingProperty("referential", "referentiel", reader),
          horodate,
          content,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReferentialResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referentiel")
    stringAdapter.toJson(writer, value_.referential)
    writer.name("horodatage")
    nullableStringAdapter.toJson(writer, value_.horodate)
    writer.name("contenu")
    nullableListOfContentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ReferentialResponse").append(')')
  }
}
