package app.endpoints

/**
 * Process-wide and mutable: it starts as PreprodEndpoints, and every read sees the latest
 * setProvider. When the system property rtm.backend names a base URL, that server answers for
 * every environment (runs and tests on this machine).
 */
object ProviderHolder {
    private var current: Endpoints = choose(PreprodEndpoints.INSTANCE)

    val provider: Endpoints
        get() = current

    fun setProvider(endpoints: Endpoints) {
        current = choose(endpoints)
    }

    private fun choose(endpoints: Endpoints): Endpoints =
        System.getProperty("rtm.backend")?.let { LocalEndpoints(it) } ?: endpoints
}
