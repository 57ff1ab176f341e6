/*
 * Converts between JSON objects and CategoriesContent values for Moshi, using the wire names id,
 * cat_url, image, nom, sous_titre and fullImageUrl. fromJson scans the object once, matches each
 * name against the options table and decodes values through one Int adapter and one shared String
 * adapter, while a bit mask records whether fullImageUrl appeared. When it did, the primary
 * constructor is called directly. Otherwise a reflected synthetic constructor is looked up once,
 * cached, and given the mask so that the class's own default fills fullImageUrl. toJson writes all
 * six fields back under the same names.
 */
package com.lanrilor.data.model.home.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoriesContentJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesContent>() {
    /**
     * The order of names here fixes the indices that selectName returns in fromJson, so reordering
     * this list without changing the when branches would send values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "cat_url", "image",
            "nom", "sous_titre", "fullImageUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    /**
     * A single String adapter decodes and encodes all five text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "catUrl")

    @Volatile
    private var constructorRef: Constructor<CategoriesContent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CategoriesContent)"

    override fun fromJson(reader: JsonReader): CategoriesContent {
        // Bit 5 is cleared once fullImageUrl has been read; otherwise its default value is used.
        var mask0 = -1
        var id: Int? = null
        var catUrl: String? = null
        var image: String? = null
        var name: String? = null
        var subTitle: String? = null
        var fullImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order, and a name seen twice keeps its later value. An
            // explicit JSON null throws at once, while an absent name is detected only after the
            // loop.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> catUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catUrl",
                        "cat_url", reader)
                2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "nom", reader)
                4 -> subTitle = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("subTitle", "sous_titre", reader)
                5 -> {
                    fullImageUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("fullImageUrl", "fullImageUrl", reader)
                    // Runs only after a non-null value has been assigned, so a cleared bit 5
                    // always means fullImageUrl holds a real string.
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 5 is ever cleared, so mask0 is either -1 (fullImageUrl absent) or ~0x20 = -33
        // (present). The value -33 takes this direct path, where the cast below cannot fail.
        if (mask0 == 0x20.inv()) {
            return CategoriesContent(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    catUrl = catUrl ?: throw Util.missingProperty("catUrl", "cat_url", reader),
                    image = image ?: throw Util.missingProperty("image", "image", reader),
                    name = name ?: throw Util.missingProperty("name", "nom", reader),
                    subTitle = subTitle ?: throw Util.missingProperty("subTitle", "sous_titre",
                            reader),
                    fullImageUrl = fullImageUrl as String
            )
        } else {
            // Synthetic constructor taking the default-value mask and a marker parameter.
            val localConstructor: Constructor<CategoriesContent> = this.constructorRef
                    ?: CategoriesContent::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Here fullImageUrl is null and bit 5 of mask0 is still set, which tells the synthetic
            // constructor to use the declared default; the trailing null fills the marker
            // parameter. Required fields still throw missingProperty when absent.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    catUrl ?: throw Util.missingProperty("catUrl", "cat_url", reader),
                    image ?: throw Util.missingProperty("image", "image", reader),
                    name ?: throw Util.missingProperty("name", "nom", reader),
                    subTitle ?: throw Util.missingProperty("subTitle", "sous_titre", reader),
                    fullImageUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CategoriesContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is emitted, including fullImageUrl when it holds its default, so written
        // output always contains all six names.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("cat_url")
        stringAdapter.toJson(writer, value.catUrl)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("nom")
        stringAdapter.toJson(writer, value.name)
        writer.name("sous_titre")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("fullImageUrl")
        stringAdapter.toJson(writer, value.fullImageUrl)
        writer.endObject()
    }
}
