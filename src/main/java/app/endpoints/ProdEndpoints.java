/*
 * Supplies the production counterparts of the same addresses and API key, returned by the
 * Endpoints getters from one shared INSTANCE that nothing else can create. HERMES_URL,
 * SMART_DATA_URL, API_URL, API_KEY and BO_API_URL differ from PreprodEndpoints. The other five
 * addresses are identical in both classes, and every address ends with a slash.
 */
package app.endpoints;

public final class ProdEndpoints implements Endpoints {

    public static final ProdEndpoints INSTANCE = new ProdEndpoints();

    private ProdEndpoints() {
    }

    @Override
    public String getHermesUrl() {
        return HERMES_URL;
    }

    @Override
    public String getSmartDataUrl() {
        return SMART_DATA_URL;
    }

    @Override
    public String getDravetorUrl() {
        return DRAVETOR_URL;
    }

    @Override
    public String getTotemUrl() {
        return TOTEM_URL;
    }

    @Override
    public String getVoiUrl() {
        return VOI_URL;
    }

    @Override
    public String getApiKey() {
        return API_KEY;
    }

    @Override
    public String getApiUrl() {
        return API_URL;
    }

    @Override
    public String getJcdecauxUrl() {
        return JCDECAUX_URL;
    }

    @Override
    public String getMapUrl() {
        return MAP_URL;
    }

    /**
     * Every constant is a string literal and so a compile-time constant, which makes it ready
     * before INSTANCE is built even though it is declared after it.
     */
    private static final String HERMES_URL = "https://hermes.transit.example/api/v1/";

    private static final String SMART_DATA_URL = "https://map.transit.example/SmartData2/4_0/";

    private static final String DRAVETOR_URL = "https://service.dravetor.fr/dravetor/";

    private static final String TOTEM_URL = "https://api.totem.mobi/v2/operator/1/";

    private static final String VOI_URL = "https://mds.voiapp.io/";

    private static final String API_KEY = "YOUR_PROD_API_KEY";

    private static final String API_URL = "https://api.transit.example/";

    private static final String JCDECAUX_URL = "https://api.jcdecaux.com/vls/v1/";

    private static final String MAP_URL = "https://map.transit.example/";

    private static final String BO_API_URL = "https://bo-appmobile-api.transit.example/api/";

}
