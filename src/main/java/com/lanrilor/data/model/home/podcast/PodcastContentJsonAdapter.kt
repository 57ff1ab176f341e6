/*
 * Converts between JSON objects and PodcastContent with Moshi, using the keys id, titre, chapeau,
 * duration, image, son, auteur, fullSoundUrl, fullImageUrl, isFavoriteOn and fakeId. fromJson
 * reads each value into a local, skips unknown keys, and throws on an explicit null or on an
 * absent required key. It records in a bit mask which of the last four constructor parameters were
 * read. When any of them is absent, it builds the object through a cached reflective constructor
 * that applies their defaults. toJson writes every key in a fixed order.
 */
package com.lanrilor.data.model.home.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PodcastContentJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastContent>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must match the
     * branch numbers in fromJson; reordering keys would route values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "titre",
            "chapeau", "duration", "image", "son", "auteur", "fullSoundUrl", "fullImageUrl",
            "isFavoriteOn", "fakeId")

    /**
     * Shared by both Int fields, id and fakeId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

    /**
     * Reused for all eight String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            setOf(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(), "isFavoriteOn")

    /**
     * Holds the defaults constructor after its first lookup; being volatile, a value stored by one
     * thread is seen by others, and threads racing on first use may each look it up and store an
     * equal result.
     */
    @Volatile
    private var constructorRef: Constructor<PodcastContent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PodcastContent)"

    override fun fromJson(reader: JsonReader): PodcastContent? {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var duration: String? = null
        var image: String? = null
        var sound: String? = null
        var author: String? = null
        var fullSoundUrl: String? = null
        var fullImageUrl: String? = null
        // These two start at placeholder values; when their keys are absent the mask bit stays set
        // and the constructor substitutes its own default instead of these.
        var isFavoriteOn: Boolean = false
        var fakeId: Int = 0
        // Bits are cleared for every parameter with a default value that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and value of an unknown key are both skipped, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any key throws unexpectedNull, even for defaulted
                // fields; only an absent key leaves a value unset.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "titre", reader)
                2 -> description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "chapeau", reader)
                3 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "duration", "duration", reader)
                4 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image", reader)
                5 -> sound = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sound",
                        "son", reader)
                6 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
                        "auteur", reader)
                7 -> {
                    fullSoundUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fullSoundUrl", "fullSoundUrl", reader)
                    // Bit 7 is the position of fullSoundUrl among the constructor parameters,
                    // counting id as bit 0; clearing it tells the defaults constructor that a
                    // value was supplied.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    fullImageUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fullImageUrl", "fullImageUrl", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isFavoriteOn = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFavoriteOn", "isFavoriteOn", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    fakeId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fakeId", "fakeId", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff87f is -1 with bits 7 through 10 cleared (0x80+0x100+0x200+0x400 = 0x780), so it
        // matches only when all four defaulted keys were read; for example, JSON lacking only
        // fakeId leaves bit 10 set, mask0 = 0xfffffc7f, and the else branch runs.
        if (mask0 == 0xfffff87f.toInt()) {
            // Every parameter with a default value was present
            return PodcastContent(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    title = title ?: throw Util.missingProperty("title", "titre", reader),
                    description = description ?: throw Util.missingProperty("description",
                            "chapeau", reader),
                    duration = duration ?: throw Util.missingProperty("duration", "duration",
                            reader),
                    image = image ?: throw Util.missingProperty("image", "image", reader),
                    sound = sound ?: throw Util.missingProperty("sound", "son", reader),
                    author = author ?: throw Util.missingProperty("author", "auteur", reader),
                    fullSoundUrl = fullSoundUrl as String,
                    fullImageUrl = fullImageUrl as String,
                    isFavoriteOn = isFavoriteOn,
                    fakeId = fakeId
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<PodcastContent> = this.constructorRef
                    ?: PodcastContent::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker, and
            // the seven required values are still checked for absence here; for example, with
            // fakeId absent, bit 10 makes the constructor ignore the passed 0 and use its own
            // default.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    title ?: throw Util.missingProperty("title", "titre", reader),
                    description ?: throw Util.missingProperty("description", "chapeau", reader),
                    duration ?: throw Util.missingProperty("duration", "duration", reader),
                    image ?: throw Util.missingProperty("image", "image", reader),
                    sound ?: throw Util.missingProperty("sound", "son", reader),
                    author ?: throw Util.missingProperty("author", "auteur", reader),
                    fullSoundUrl,
                    fullImageUrl,
                    isFavoriteOn,
                    fakeId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PodcastContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property, including the defaulted ones, under the same JSON names fromJson
        // reads, so reading this output back takes the direct constructor branch.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("titre")
        stringAdapter.toJson(writer, value.title)
        writer.name("chapeau")
        stringAdapter.toJson(writer, value.description)
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("son")
        stringAdapter.toJson(writer, value.sound)
        writer.name("auteur")
        stringAdapter.toJson(writer, value.author)
        writer.name("fullSoundUrl")
        stringAdapter.toJson(writer, value.fullSoundUrl)
        writer.name("fullImageUrl")
        stringAdapter.toJson(writer, value.fullImageUrl)
        writer.name("isFavoriteOn")
        booleanAdapter.toJson(writer, value.isFavoriteOn)
        writer.name("fakeId")
        intAdapter.toJson(writer, value.fakeId)
        writer.endObject()
    }
}
