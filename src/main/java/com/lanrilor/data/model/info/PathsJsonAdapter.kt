/*
 * Converts Paths to and from a JSON object with the keys "son" and "image". fromJson uses a bit
 * mask to record whether "image" appeared. An explicit value, even JSON null, is kept, while an
 * absent key falls back to the constructor default. The constructor that applies defaults is found
 * by reflection and cached in constructorRef.
 */
package com.lanrilor.data.model.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused","ReplaceJavaStaticMethodWithKotlinAnalog")
class PathsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Paths>() {
    /**
     * Filled on the first decode that lacks "image", and volatile so that other threads see the
     * cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Paths>? = null
    private val options: JsonReader.Options =
        JsonReader.Options.of("son", "image")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sound")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): Paths {
        // With every bit set, each parameter that has a default still takes that default.
        var mask = -1
        var sound: String? = null
        var image: String? = null
        reader.beginObject()
        @Suppress("KotlinConstantConditions")
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sound = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sound", "son", reader)
                1 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    // Bit 1 marks "image" as present so its default is not applied
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and the inverse of 2 give -3, so this branch runs only when "image" was read; for
        // example, {"son":"a","image":null} gives Paths("a", null).
        if (mask == -3) {
            return Paths(
                sound = sound ?: throw Util.missingProperty("sound", "son", reader),
                image = image
            )
        }
        // "image" was absent: use the synthetic defaults constructor
        val localConstructor: Constructor<Paths> = this.constructorRef
            ?: Paths::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passing mask -1 makes the constructor use the declared default for image, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            sound ?: throw Util.missingProperty("sound", "son", reader),
            image,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Paths?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("son")
        stringAdapter.toJson(writer, value_.sound)
        writer.name("image")
        // A null image is written as JSON null, which fromJson reads back as null rather than the
        // default.
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Paths)"
}
