/*
 * Names eight service states covering area, network, permission and connection problems; LOOKUP
 * wraps values() as Kotlin EnumEntries.
 */
package app.status;

public enum ServiceStatus {

    OUTSIDE_AREA,
    NO_INTERNET,
    MISSING_LOCATION_PERMISSION,
    MISSING_COARSE_LOCATION_PERMISSION,
    MISSING_MICROPHONE_PERMISSION,
    CONNECTION_LOST,
    DISCONNECTED,
    CONNECTING;

    private final static kotlin.enums.EnumEntries<ServiceStatus> LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
