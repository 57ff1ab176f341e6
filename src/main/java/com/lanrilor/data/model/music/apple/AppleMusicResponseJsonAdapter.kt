/*
 * Converts AppleMusicResponse to and from JSON with Moshi while keeping the class's default values
 * for absent keys. fromJson records in a bit mask which keys it saw. It then calls either the
 * plain constructor or a reflective defaults constructor that fills in the missing lists. That
 * constructor is looked up once and kept in constructorRef for later calls.
 */
package com.lanrilor.data.model.music.apple

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppleMusicResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppleMusicResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableListOfDataAdapter: JsonAdapter<List<Data>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(), "data")

  private val nullableListOfAppleErrorAdapter: JsonAdapter<List<AppleError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppleError::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<AppleMusicResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AppleMusicResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AppleMusicResponse {
    var data: List<Data>? = null
    var errors: List<AppleError>? = null
    // Each bit is cleared once its property has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = nullableListOfDataAdapter.fromJson(reader)
          // A key present with a JSON null still clears its bit, so data stays null instead of
          // taking the empty-list default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          errors = nullableListOfAppleErrorAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // All properties present: no defaults needed
    if (mask0 == -4) {
      return AppleMusicResponse(data = data, errors = errors)
    }
    // Otherwise use the synthetic defaults constructor, looked up once
    val localConstructorRef = constructorRef
    return if (localConstructorRef == null) {
      val constructor =
          AppleMusicResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      // The trailing null fills the marker parameter that selects the defaults constructor over
      // the plain one.
      constructor.newInstance(data, errors, mask0, null)
    } else {
      localConstructorRef.newInstance(data, errors, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AppleMusicResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfDataAdapter.toJson(writer, value.data)
    writer.name("errors")
    nullableListOfAppleErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }
}
