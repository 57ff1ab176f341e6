/*
 * Fetches super alerts and zone replays from the API, prefixes each item's relative url with the
 * sound path from the same response, and drops the first item of each list. getReplays reads the
 * zone's stored rows before the network call, so startDownloading can skip items already stored.
 * startDownloading fetches missing media, rewrites the database rows and the JSON copy in
 * preferences, then prunes the media temp folder. replayContents reads that JSON copy back, while
 * getCachedReplays and observeReplays read the database.
 */
package com.lanrilor.data.repository.impl

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import app.api.ApiService
import app.audio.FileAgeComparator
import app.audio.MediaUtils
import app.base.BaseRepository
import app.data.dao.AlertDao
import app.state.LocalCache
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.alert.SuperAlertContent
import com.lanrilor.data.model.home.replay.ReplayContent
import com.lanrilor.data.model.request.Body
import com.lanrilor.data.model.request.BodyAlert
import com.lanrilor.data.model.request.BodyAlertGps
import com.squareup.moshi.Types
import java.io.File
import java.io.IOException

class ReplayRepositoryImp(
    apiClient: ApiService,
    sharedPreferences: LocalCache,
    database: Database
) : BaseRepository(apiClient, sharedPreferences, database), AlertDao {
    override suspend fun getSuperAlertsAt(
        latitude: String,
        longitude: String
    ): List<SuperAlertContent> {
        val response = apiClient.getAlertsByGps(
            BodyAlertGps(
                alert = "normal",
                gps = "%s,%s".format(
                    latitude,
                    longitude
                )
            )
        )
        val contents = response.superAlert.content
        val results = mutableListOf<SuperAlertContent>()
        contents.forEach { content ->
            content.fullReplayUrl = response.superAlert.paths.sound + content.url
            results.add(content)
        }
        // drop(1) skips the first element, so three fetched alerts yield two, and an empty or
        // single-item response yields an empty list.
        return results.drop(1)
    }

    override suspend fun getReplays(zoneId: Int): List<ReplayContent> {
        // Read before the network call so the download step compares against rows that existed
        // before this refresh.
        val currentReplays = database.dao.getReplayByZoneId(zoneId)
        val response = apiClient.getReplays(Body(ask = "replay"))
        val data = response.replay
        val contents = data.replayContent.filter { content -> content.zoneId == zoneId }
        val results = mutableListOf<ReplayContent>()
        contents.forEach { content ->
            content.fullReplayUrl = data.replayPaths.sound + content.url
            // The local path reuses the same url that startDownloading passes to downloadMedia as
            // the file name.
            content.localReplayPath = "${MediaUtils.mediaTempPath}/${content.url}"
            results.add(content)
        }
        val drop = results.drop(1)
        // With zero or one matching item nothing is downloaded, and the database and preferences
        // keep their previous contents.
        if (drop.isNotEmpty()) {
            startDownloading(drop, currentReplays)
        }
        return drop
    }

    override suspend fun getCachedReplays(zoneId: Int): List<ReplayContent> {
        return database.dao.getReplayByZoneId(zoneId)
    }

    override suspend fun getSuperAlerts(): List<SuperAlertContent> {
        val response = apiClient.getAlerts(BodyAlert(alert = "normal"))
        val contents = response.superAlert.content
        val results = mutableListOf<SuperAlertContent>()
        contents.forEach { content ->
            content.fullReplayUrl = response.superAlert.paths.sound + content.url
            results.add(content)
        }
        return results.drop(1)
    }

    override fun observeReplays(): LiveData<List<ReplayContent>> {
        return database.dao.observeReplays()
    }

    override val replayContents: List<ReplayContent> get() {
        val json = sharedPreferences.prefs.getString("info_traffic_list", null)
        val type = Types.newParameterizedType(List::class.java, ReplayContent::class.java)
        val adapter = sharedPreferences.moshi.adapter<List<ReplayContent>>(type)
        val list = if (json != null) {
            // A missing key gives an empty list, while a stored "[]" also decodes to an empty
            // list.
            adapter.fromJson(json) as List<ReplayContent>
        } else {
            emptyList()
        }
        return list
    }

    @SuppressLint("NewApi")
    suspend fun startDownloading(replays: List<ReplayContent>, currentReplays: List<ReplayContent>) {
        replays.forEach { content ->
            val entity = currentReplays.find { it.contentId == content.contentId }
            // Only items whose contentId is absent from the earlier rows are downloaded. A failed
            // download throws before any database or preference write, so the earlier cache stays
            // as it was.
            if (entity == null && !MediaUtils.downloadMedia(
                    content.fullReplayUrl,
                    content.url
                )
            ) {
                throw IOException()
            }
        }
        database.dao.clearReplays()
        // The table ends up holding exactly the list passed in, including items that were skipped
        // because they were already stored.
        database.dao.insertReplays(*replays.toTypedArray())

        // The remove and the later put are separate edits, and the stored value ends as the JSON
        // of the new list.
        val editor = sharedPreferences.prefs.edit()
        editor.remove("info_traffic_list")
        editor.apply()
        val type = Types.newParameterizedType(List::class.java, ReplayContent::class.java)
        val adapter = sharedPreferences.moshi.adapter<List<ReplayContent>>(type)
        val saveEditor = sharedPreferences.prefs.edit()
        saveEditor.putString("info_traffic_list", adapter.toJson(replays))
        saveEditor.apply()

        // listFiles returns null when the directory is missing or cannot be read, and then nothing
        // is deleted.
        val files = File(MediaUtils.mediaTempPath).listFiles()
        files?.let { list ->
            // Keep the last two files in comparator order, delete the rest
            val shouldClear = list.size - 2
            list.sortWith(FileAgeComparator<File>())
            // With five files, shouldClear is 3, so indices 0 to 2 are deleted. With two or fewer
            // files the range is empty.
            for (i in 0..<shouldClear) {
                list[i].delete()
            }
        }
    }

}
