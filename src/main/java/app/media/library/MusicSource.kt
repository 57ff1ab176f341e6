package app.media.library

/**
 * The media library as the service and the browse tree use it: the items of [MediaLibrary], and a
 * refresh that suspends until the source has reloaded (Java cannot declare it, so it lives here).
 */
interface MusicSource : MediaLibrary {
    suspend fun refresh()
}
