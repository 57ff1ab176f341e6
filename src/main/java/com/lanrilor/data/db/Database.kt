package com.lanrilor.data.db

import androidx.room.RoomDatabase
import app.db.migration.PodcastMemoryDao
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.lanrilor.data.model.home.podcast.PodcastMemory
import com.lanrilor.data.model.home.replay.ReplayContent

/**
 * Database_Impl is the concrete subclass, written as Room's processor writes it. dao (getDao()) is
 * the only DAO declared here.
 */
@androidx.room.Database(
    entities = [ReplayContent::class, PodcastContent::class, PodcastHistory::class, PodcastMemory::class],
    version = 2,
    exportSchema = false
)
abstract class Database : RoomDatabase() {

    abstract val dao : PodcastMemoryDao

}
