/*
 * Reads zone JSON through the app's Moshi instance. It checks that backend keys such as nom_zone,
 * couleur and paths land on the model's own fields and that an unknown key ("extra") is accepted.
 * It also checks that a Zone written to a Parcel and read back through CREATOR equals the
 * original. A Zone object lacking its "paths" key must fail with JsonDataException.
 */
package com.lanrilor.data.model

import android.os.Parcel
import app.di.providers.JsonModule
import app.di.providers.MoshiProvider
import com.lanrilor.data.model.zone.Zone
import com.lanrilor.data.model.zone.ZoneResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoneResponseTest {
    private val moshi = MoshiProvider(JsonModule()).get() as Moshi

    private val json = """{"zone":{"refresh":300,"paths":{"image":"http://h/img/"},"content":[
        {"id":"2","nom_zone":"Nord","villes":"Lille","image":"n.png","disponible":1,
         "polygon":"50.0,3.0;51.0,3.0;51.0,4.0","couleur":"#1E88E5","externe_android":null,"rva":1,"extra":true}]}}"""

    @Test
    fun zoneResponseReadsTheBackendKeysAndSurvivesAParcel() {
        val zone = moshi.adapter(ZoneResponse::class.java).fromJson(json)!!.zone
        val content = zone.content.single()
        assertEquals(300L, zone.refresh)
        assertEquals("http://h/img/", zone.path.image)
        assertEquals("Nord", content.name)
        assertEquals("#1E88E5", content.color)
        assertEquals(1, content.rva)
        // A null in the JSON ("externe_android") reads as null on the model rather than failing.
        assertNull(content.externalAndroid)

        val parcel = Parcel.obtain()
        zone.writeToParcel(parcel, 0)
        // Writing leaves the parcel's position at its end, so it is reset to zero before CREATOR
        // reads the zone back.
        parcel.setDataPosition(0)
        assertEquals(zone, Zone.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test(expected = JsonDataException::class)
    fun aZoneWithoutItsPathsIsRejected() {
        moshi.adapter(Zone::class.java).fromJson("""{"refresh":1,"content":[]}""")
    }
}
