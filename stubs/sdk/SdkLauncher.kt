package sdk

/**
 * Stands in for the third-party SDK the app hands its user to, which can't be had here. It only
 * keeps what it is told.
 */
class SdkLauncher private constructor() {

    /** The id last handed over with setUserId. */
    var currentUserId: String? = null
        private set

    fun setUserId(userId: String) {
        currentUserId = userId
    }

    companion object {
        val instance = SdkLauncher()

        /** The user last handed over with setUser; null after logout. */
        var currentUser: Any? = null
            private set

        fun setUser(user: Any?) {
            currentUser = user
        }
    }
}
