/*
 * Converts LocationData to and from a JSON object with Moshi, handing the nested zone, info and
 * incident objects to their own adapters. fromJson reads names in any order into nullable locals
 * and uses a bit mask to record whether incident was seen. When incident was present, it builds
 * the object with the primary constructor. When incident was absent, it uses a reflected
 * constructor that applies the default. Every key except incident is mandatory and non-null.
 * toJson writes all five keys in a fixed order, including incident when it is null.
 */
package com.lanrilor.data.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationDataJsonAdapter(moshi: Moshi) : JsonAdapter<LocationData>() {

    private val options = JsonReader.Options.of("zone", "info", "incident", "refresh", "range")

    private val zoneLocationAdapter: JsonAdapter<ZoneLocation> = moshi.adapter(ZoneLocation::class.java, emptySet(), "zone")
    private val infoLocationAdapter: JsonAdapter<InfoLocation> = moshi.adapter(InfoLocation::class.java, emptySet(), "info")
    private val nullableIncidentLocationAdapter: JsonAdapter<IncidentLocation?> = moshi.adapter(IncidentLocation::class.java, emptySet(), "incident")
    /**
     * One Int adapter serves both refresh and range.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "refresh")

    /**
     * Caches the reflected constructor that applies defaults. It is volatile, so a value stored by
     * one thread is seen by others; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LocationData>? = null

    override fun fromJson(reader: JsonReader): LocationData {
        reader.beginObject()
        var zone: ZoneLocation? = null
        var info: InfoLocation? = null
        var incident: IncidentLocation? = null
        var refresh: Int? = null
        var range: Int? = null
        // A set bit means the matching defaulted parameter is still unset. Only incident, at
        // parameter index 2, has a default, so only bit 4 (1 shl 2) is ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    zone = zoneLocationAdapter.fromJson(reader)
                    if (zone == null) throw Util.unexpectedNull("zone", "zone", reader)
                }
                1 -> {
                    info = infoLocationAdapter.fromJson(reader)
                    if (info == null) throw Util.unexpectedNull("info", "info", reader)
                }
                2 -> {
                    incident = nullableIncidentLocationAdapter.fromJson(reader)
                    // Clearing the bit marks incident as supplied even when its JSON value is
                    // null.
                    mask = mask and 4.inv()
                }
                3 -> {
                    refresh = intAdapter.fromJson(reader)
                    if (refresh == null) throw Util.unexpectedNull("refresh", "refresh", reader)
                }
                4 -> {
                    range = intAdapter.fromJson(reader)
                    if (range == null) throw Util.unexpectedNull("range", "range", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 is all ones, and -1 and 4.inv() gives -5, so the mask equals -5 exactly when an
        // incident key was present; with no incident key it stays -1.
        val obj = if (mask == -5) {
            // The incident was read, so no default has to be applied
            LocationData(
                zone ?: throw Util.missingProperty("zone", "zone", reader),
                info ?: throw Util.missingProperty("info", "info", reader),
                incident,
                refresh ?: throw Util.missingProperty("refresh", "refresh", reader),
                range ?: throw Util.missingProperty("range", "range", reader)
            )
        } else {
            // The incident was absent, so use the synthetic constructor that applies its default
            val localConstructor = constructorRef ?: run {
                // These types match the synthetic constructor for default arguments: the five
                // parameters, one int mask, then the marker type. A mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                val parameterTypes = arrayOf(
                    ZoneLocation::class.java,
                    InfoLocation::class.java,
                    IncidentLocation::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                LocationData::class.java.getDeclaredConstructor(*parameterTypes).also {
                    constructorRef = it
                }
            }

            // A mask of -1 makes the constructor substitute the declared default for incident; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                zone ?: throw Util.missingProperty("zone", "zone", reader),
                info ?: throw Util.missingProperty("info", "info", reader),
                incident, // incident can be null
                refresh ?: throw Util.missingProperty("refresh", "refresh", reader),
                range ?: throw Util.missingProperty("range", "range", reader),
                mask,
                null // DefaultConstructorMarker
            )
        }

        return obj
    }


    override fun toJson(writer: JsonWriter, value: LocationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zone")
        zoneLocationAdapter.toJson(writer, value.zone)
        writer.name("info")
        infoLocationAdapter.toJson(writer, value.info)
        writer.name("incident")
        nullableIncidentLocationAdapter.toJson(writer, value.incident)
        writer.name("refresh")
        intAdapter.toJson(writer, value.refresh)
        writer.name("range")
        intAdapter.toJson(writer, value.range)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocationData)"
    }
}
