package app.endpoints;

/**
 * The base URLs and key of the back-end services, one set per environment (ProdEndpoints,
 * PreprodEndpoints, or LocalEndpoints for a server on this machine).
 */
public interface Endpoints {
    String getHermesUrl();

    String getSmartDataUrl();

    String getDravetorUrl();

    String getTotemUrl();

    String getVoiUrl();

    String getApiKey();

    String getApiUrl();

    String getJcdecauxUrl();

    String getMapUrl();

    /**
     * The mobile API (lines, segments) lives on the API host.
     */
    default String getBaseUrl() {
        return getApiUrl();
    }
}
