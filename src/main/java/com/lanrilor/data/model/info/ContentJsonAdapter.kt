/*
 * Converts Content to and from JSON, mapping the French keys to properties and also writing the
 * local state fields under their own property names. fromJson collects each key into a local and
 * clears a bit in mask0 for every defaulted parameter it reads. If every defaulted key was present
 * it calls the constructor directly; otherwise it reflectively calls the synthetic defaults
 * constructor so that Kotlin fills in the absent ones. That constructor is looked up once and
 * cached in constructorRef, and toJson writes all thirteen keys.
 */
package com.lanrilor.data.model.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** @suppress */
@Suppress("unused", "UNUSED_EXPRESSION", "DEPRECATED_IDENTITY_EQUALS", "NAME_SHADOWING",
    "FunctionName", "PropertyName", "ClassName",
    "LocalVariableName", "ObjectPropertyName", "ObjectPropertyNamingConvention")
class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so this list and those
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "son", "texte_principal",
      "titre", "type_info", "duration", "date", "image", "fullReplayUrl", "fullImageUrl",
      "localReplayPath", "isLastInfo", "isPlaying")

  /**
   * This adapter is shared by icon and image, the only nullable properties, and the non-null
   * string adapter below serves the other nine strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLastInfo")

  @Volatile
  private var constructorRef: Constructor<Content>? = null

  override fun fromJson(reader: JsonReader): Content {
    var icon: String? = null
    var url: String? = null
    var description: String? = null
    var title: String? = null
    var typeInfo: String? = null
    var duration: String? = null
    var date: String? = null
    var image: String? = null
    var fullReplayUrl: String? = null
    var fullImageUrl: String? = null
    var localReplayPath: String? = null
    // Booleans start as false rather than null because newInstance unboxes them into primitive
    // parameters; when the key is absent the mask bit stays set, and the class default replaces
    // this placeholder.
    var isLastInfo: Boolean? = false
    var isPlaying: Boolean? = false
    // With all bits set, every parameter uses its default, and bit n matches parameter n, so image
    // clears 0x80 (parameter 7) and so on up to isPlaying, which clears 0x1000 (parameter 12).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // icon has no default, so it takes no mask bit and simply stays null when the key is
          // absent.
          icon = nullableStringAdapter.fromJson(reader)
        }
        // An explicit JSON null fails here at once, while an absent key is only detected after
        // endObject through missingProperty.
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "son",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "texte_principal", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "titre", reader)
        4 -> typeInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeInfo",
            "type_info", reader)
        5 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        6 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
            "date", reader)
        7 -> {
          image = nullableStringAdapter.fromJson(reader)
          // An explicit null image still clears the bit, so the null that was read is passed
          // instead of the default.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          fullReplayUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "fullReplayUrl", "fullReplayUrl", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          fullImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "fullImageUrl", "fullImageUrl", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          localReplayPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "localReplayPath", "localReplayPath", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          isLastInfo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLastInfo",
              "isLastInfo", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          isPlaying = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlaying",
              "isPlaying", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are skipped so the reader stays positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe07f is -1 with bits 7 through 12 cleared, meaning all six defaulted keys appeared; a
    // payload that lacks only isPlaying leaves 0x1000 set, giving 0xfffff07f, and takes the
    // reflective branch.
    if (mask0 == 0xffffe07f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Content(
          icon = icon,
          url = url ?: throw Util.missingProperty("url", "son", reader),
          description = description ?: throw Util.missingProperty("description",
              "texte_principal", reader),
          title = title ?: throw Util.missingProperty("title", "titre", reader),
          typeInfo = typeInfo ?: throw Util.missingProperty("typeInfo", "type_info", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          image = image,
          fullReplayUrl = fullReplayUrl!!,
          fullImageUrl = fullImageUrl!!,
          localReplayPath = localReplayPath!!,
          isLastInfo = isLastInfo!!,
          isPlaying = isPlaying!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor of the Kotlin class
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Content> = this.constructorRef ?:
          Content::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the synthetic constructor which arguments to replace with defaults, so the
      // null strings passed for absent keys are ignored, and the final null fills the
      // constructor's marker parameter.
      return localConstructor.newInstance(
          icon,
          url ?: throw Util.missingProperty("url", "son", reader),
          description ?: throw Util.missingProperty("description", "texte_principal", reader),
          title ?: throw Util.missingProperty("title", "titre", reader),
          typeInfo ?: throw Util.missingProperty("typeInfo", "type_info", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          date ?: throw Util.missingProperty("date", "date", reader),
          image,
          fullReplayUrl,
          fullImageUrl,
          localReplayPath,
          isLastInfo,
          isPlaying,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, including the defaulted ones, so when fromJson reads this output back it
   * takes the direct constructor branch.
   */
  override fun toJson(writer: JsonWriter, value: Content?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("son")
    stringAdapter.toJson(writer, value.url)
    writer.name("texte_principal")
    stringAdapter.toJson(writer, value.description)
    writer.name("titre")
    stringAdapter.toJson(writer, value.title)
    writer.name("type_info")
    stringAdapter.toJson(writer, value.typeInfo)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("fullReplayUrl")
    stringAdapter.toJson(writer, value.fullReplayUrl)
    writer.name("fullImageUrl")
    stringAdapter.toJson(writer, value.fullImageUrl)
    writer.name("localReplayPath")
    stringAdapter.toJson(writer, value.localReplayPath)
    writer.name("isLastInfo")
    booleanAdapter.toJson(writer, value.isLastInfo)
    writer.name("isPlaying")
    booleanAdapter.toJson(writer, value.isPlaying)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"Content"})"
}
