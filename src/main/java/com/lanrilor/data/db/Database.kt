package com.lanrilor.data.db

import androidx.room.RoomDatabase
import app.db.migration.PodcastMemoryDao

/**
 * Room generates the concrete subclass. getDao is the only DAO declared here.
 */
abstract class Database : RoomDatabase() {

    abstract fun getDao() : PodcastMemoryDao

}
