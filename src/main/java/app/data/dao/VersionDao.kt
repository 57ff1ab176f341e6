package app.data.dao

import com.lanrilor.data.model.version.AndroidVersion

/**
 * The Kotlin form of VersionDao.java: its suspend methods are what the Kotlin implementations
 * override and the callers call.
 */
interface VersionDao {

    /**
     * Suspends and delivers the AndroidVersion.
     */
    suspend fun getAndroidVersion(): AndroidVersion
}
