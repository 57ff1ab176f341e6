/*
 * Converts between JSON objects and ZoneContent, mapping keys such as "nom_zone", "villes" and
 * "disponible" to constructor parameters and using zoneInfo and isWhiteZone under their own names.
 * fromJson reads each known key into a local and skips unknown keys, then requires id, name and
 * available to be present and non-null. A bit mask records which defaulted parameters appeared: if
 * both did, the constructor is called directly; otherwise Kotlin's synthetic default-arguments
 * constructor, found by reflection and cached, fills in the declared defaults. toJson writes every
 * property back.
 */
package com.lanrilor.data.model.zone

import com.lanrilor.data.model.location.InfoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter pour le type [ZoneContent].
 *
 */
class ZoneContentJsonAdapter(moshi: Moshi) : JsonAdapter<ZoneContent>() {
    /**
     * The index selectName returns selects the branch in fromJson, so the order of these names
     * must match the branch numbers there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "nom_zone", "villes", "image",
            "disponible", "polygon", "couleur", "externe_android", "rva", "zoneInfo", "isWhiteZone")

    /**
     * Each adapter is resolved once from the Moshi instance; the last argument is the property
     * name Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "city")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "available")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rva")

    private val nullableInfoLocationAdapter: JsonAdapter<InfoLocation?> = moshi.adapter(
            InfoLocation::class.java, emptySet(), "zoneInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isWhiteZone")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ZoneContent)"
    }

    /**
     * Holds the synthetic constructor after its first reflective lookup; volatile, so a value
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ZoneContent>? = null

    override fun fromJson(reader: JsonReader): ZoneContent {
        // Starts at the constructor default; when the key is missing, its mask bit stays set and
        // the synthetic constructor ignores this value anyway.
        var isWhiteZone: Boolean = false
        var id: String? = null
        var name: String? = null
        var city: String? = null
        var image: String? = null
        var available: Int? = null
        var polygon: String? = null
        var couleur: String? = null
        var externalAndroid: String? = null
        var rva: Int? = null
        var zoneInfo: InfoLocation? = null
        reader.beginObject()
        // A set bit marks a parameter that keeps its default value
        var mask0 = -1

        while (reader.hasNext()) {
            // On -1 the name is still unread, so nextName() runs before skipValue() can skip the
            // value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.nextName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws here, before the missing-property
                    // checks run.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "nom_zone", reader)
                }
                2 -> {
                    city = this.nullableStringAdapter.fromJson(reader)
                    // Intentionally left blank
                }
                3 -> {
                    image = this.nullableStringAdapter.fromJson(reader)
                    // Intentionally left blank
                }
                4 -> {
                    available = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "available", "disponible", reader)
                }
                5 -> {
                    polygon = this.nullableStringAdapter.fromJson(reader)
                    // Intentionally left blank
                }
                6 -> {
                    couleur = this.nullableStringAdapter.fromJson(reader)
                    // Intentionally left blank
                }
                7 -> {
                    externalAndroid = this.nullableStringAdapter.fromJson(reader)
                    // Intentionally left blank
                }
                8 -> {
                    rva = this.nullableIntAdapter.fromJson(reader)
                    // Intentionally left blank
                }
                9 -> {
                    zoneInfo = this.nullableInfoLocationAdapter.fromJson(reader)
                    // Clears bit 9 (0x200), the position of the zoneInfo parameter, so the value
                    // read, even null, replaces the default.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    isWhiteZone = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isWhiteZone", "isWhiteZone", reader)
                    // Clears bit 10 (0x400), the position of the isWhiteZone parameter.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        return when {
            // 0xfffff9ff is -1 with bits 9 and 10 cleared, so this branch runs only when both
            // zoneInfo and isWhiteZone appeared; an object lacking isWhiteZone leaves mask0 at
            // 0xfffffbff and goes to the else branch.
            mask0 == 0xfffff9ff.toInt() -> ZoneContent(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name ?: throw Util.missingProperty("name", "nom_zone", reader),
                    city = city,
                    image = image,
                    available = available ?: throw Util.missingProperty(
                            "available", "disponible", reader),
                    polygon = polygon,
                    color = couleur,
                    externalAndroid = externalAndroid,
                    rva = rva,
                    zoneInfo = zoneInfo,
                    isWhiteZone = isWhiteZone)
            else -> {
                // The signature lists the eleven declared parameter types, then the mask int and
                // the marker type Kotlin appends to default-argument constructors; the result is
                // kept in constructorRef so later calls skip the lookup.
                val localConstructor = this.constructorRef ?: ZoneContent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, InfoLocation::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // The synthetic constructor uses the default for each parameter whose bit in mask0
                // is still set and ignores the value passed for it; the final null fills the
                // marker slot.
                localConstructor.newInstance(
                        id ?: throw Util.missingProperty("id", "id", reader),
                        name ?: throw Util.missingProperty("name", "nom_zone", reader),
                        city,
                        image,
                        available ?: throw Util.missingProperty("available", "disponible", reader),
                        polygon,
                        couleur,
                        externalAndroid,
                        rva,
                        zoneInfo,
                        isWhiteZone,
                        mask0,
                        null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ZoneContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names fromJson matches, including zoneInfo and
        // isWhiteZone.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("nom_zone")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("villes")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.name("disponible")
        this.intAdapter.toJson(writer, value_.available)
        writer.name("polygon")
        this.nullableStringAdapter.toJson(writer, value_.polygon)
        writer.name("couleur")
        this.nullableStringAdapter.toJson(writer, value_.color)
        writer.name("externe_android")
        this.nullableStringAdapter.toJson(writer, value_.externalAndroid)
        writer.name("rva")
        this.nullableIntAdapter.toJson(writer, value_.rva)
        writer.name("zoneInfo")
        this.nullableInfoLocationAdapter.toJson(writer, value_.zoneInfo)
        writer.name("isWhiteZone")
        this.booleanAdapter.toJson(writer, value_.isWhiteZone)
        writer.endObject()
    }
}
