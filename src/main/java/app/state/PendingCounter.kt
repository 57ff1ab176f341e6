package app.state

class PendingCounter private constructor() {
    companion object {
        var instance: PendingCounter? = null
    }
    
    /**
     * Only this class can change the count, and zero means idle.
     */
    var pendingCount = 0
        private set
    
    val isIdle: Boolean
        get() = pendingCount == 0
}
