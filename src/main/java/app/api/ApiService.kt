/*
 * Declares the Retrofit calls the app makes to its backend and to an external music catalogue.
 * Every POST method goes to the same relative path, api/, so only the request body tells the
 * server which operation to run. The declared return type tells the converter how to decode the
 * reply. Each call is a suspend function: it suspends until the response arrives and throws on a
 * network failure or a non-2xx status, rather than returning null.
 */
package app.api

import com.lanrilor.data.model.alert.SuperAlertResponse
import com.lanrilor.data.model.home.category.CategoriesResponse
import com.lanrilor.data.model.home.live.LiveResponse
import com.lanrilor.data.model.home.podcast.PodcastResponse
import com.lanrilor.data.model.home.replay.ReplayResponse
import com.lanrilor.data.model.info.InfoTrafficResponse
import com.lanrilor.data.model.location.LocationResponse
import com.lanrilor.data.model.music.apple.AppleMusicResponse
import com.lanrilor.data.model.referential.ReferentialResponse
import com.lanrilor.data.model.request.Body
import com.lanrilor.data.model.request.BodyAlert
import com.lanrilor.data.model.request.BodyAlertGps
import com.lanrilor.data.model.request.BodyConfirmRef
import com.lanrilor.data.model.request.BodyContact
import com.lanrilor.data.model.request.BodyGps
import com.lanrilor.data.model.request.BodyLoc
import com.lanrilor.data.model.request.BodyPodcast
import com.lanrilor.data.model.request.BodyPodcastZone
import com.lanrilor.data.model.request.BodyReferential
import com.lanrilor.data.model.version.VersionResponse
import com.lanrilor.data.model.webradio.WebRadioResponse
import com.lanrilor.data.model.zone.ZoneResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService{
    /**
     * Several methods share both path and body type; getPodcasts and getPodcastList, for example,
     * both send Body and read PodcastResponse, so only the fields set in the body keep their
     * requests apart.
     */
    @POST("api/")
    suspend fun getWebRadios(@retrofit2.http.Body body: Body): WebRadioResponse

    @POST("api/")
    suspend fun getZones(@retrofit2.http.Body body: Body): ZoneResponse

    @POST("api/")
    suspend fun getLive(@retrofit2.http.Body body: Body): LiveResponse

    @POST("api/")
    suspend fun getCategories(@retrofit2.http.Body body: Body): CategoriesResponse

    @POST("api/")
    suspend fun getVersion(@retrofit2.http.Body body: Body): VersionResponse

    @POST("api/")
    suspend fun getPodcasts(@retrofit2.http.Body body: Body): PodcastResponse

    @POST("api/")
    suspend fun getReplays(@retrofit2.http.Body body: Body): ReplayResponse

    @POST("api/")
    suspend fun getLocation(@retrofit2.http.Body body: BodyLoc): LocationResponse

    @POST("api/")
    suspend fun getAlerts(@retrofit2.http.Body bodyAlert: BodyAlert): SuperAlertResponse

    /**
     * This has the same path and response type as getAlerts; only the body class, BodyAlertGps,
     * differs.
     */
    @POST("api/")
    suspend fun getAlertsByGps(@retrofit2.http.Body bodyAlert: BodyAlertGps): SuperAlertResponse

    @POST("api/")
    suspend fun getReferential(@retrofit2.http.Body body: BodyReferential): ReferentialResponse

    @POST("api/")
    suspend fun getPodcastList(@retrofit2.http.Body body: Body): PodcastResponse

    @POST("api/")
    suspend fun getPodcastDetails(@retrofit2.http.Body bodyPodcast: BodyPodcast): PodcastResponse

    @POST("api/")
    suspend fun getPodcastsByZone(@retrofit2.http.Body bodyPodcastZone: BodyPodcastZone): PodcastResponse

    @POST("api/")
    suspend fun getPodcastsByGps(@retrofit2.http.Body bodyGps: BodyGps): PodcastResponse

    @POST("api/")
    suspend fun getInfoTraffic(@retrofit2.http.Body bodyGps: BodyGps): InfoTrafficResponse

    @POST("api/")
    suspend fun getInfoTrafficByBody(@retrofit2.http.Body body: Body): InfoTrafficResponse

    /**
     * With no return type the reply body is not read, so the caller learns only whether the call
     * completed or threw.
     */
    @POST("api/")
    suspend fun confirmReferential(@retrofit2.http.Body body: BodyConfirmRef)

    @POST("api/")
    suspend fun sendContact(@retrofit2.http.Body body: BodyContact)

    @GET
    suspend fun getAppleMusic(
        @Url queryUrl: String,
        @Header("Music-User-Token") musicUserToken: String,
        @Header("Authorization") developerToken: String
    ): AppleMusicResponse

    /**
     * The signature matches getAppleMusic, so only the queryUrl the caller builds separates the
     * two.
     */
    @GET
    suspend fun getAppleMusicLibrary(
        @Url queryUrl: String,
        @Header("Music-User-Token") musicUserToken: String,
        @Header("Authorization") developerToken: String
    ): AppleMusicResponse
}
