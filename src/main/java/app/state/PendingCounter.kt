package app.state

class PendingCounter {
    companion object {
        var instance: PendingCounter? = null

        /** The shared counter, created on first use. */
        @JvmName("obtain")
        fun getInstance(): PendingCounter = instance ?: PendingCounter().also { instance = it }
    }
    
    /**
     * The application's activity callbacks change the count, and zero means idle.
     */
    var pendingCount = 0
    
    val isIdle: Boolean
        get() = pendingCount == 0

    /** [isIdle] as a call: no activity is started, so the app is in the background. */
    @JvmName("idle")
    fun isIdle(): Boolean = isIdle

    fun isInBackground(): Boolean = isIdle
}
