package app.endpoints

/**
 * Every service on one server, each under its own path: the transit back-end stand-in of
 * stubs/backend, chosen by the system property rtm.backend (its base URL, e.g.
 * http://127.0.0.1:8099/).
 */
class LocalEndpoints(base: String) : Endpoints {
    private val root = base.trimEnd('/')

    override fun getHermesUrl() = "$root/hermes/"
    override fun getSmartDataUrl() = "$root/smartdata/"
    override fun getDravetorUrl() = "$root/dravetor/"
    override fun getTotemUrl() = "$root/totem/"
    override fun getVoiUrl() = "$root/voi/"
    override fun getApiKey() = "local"
    override fun getApiUrl() = "$root/api/"
    override fun getJcdecauxUrl() = "$root/jcdecaux/"
    override fun getMapUrl() = "$root/map/"
}
