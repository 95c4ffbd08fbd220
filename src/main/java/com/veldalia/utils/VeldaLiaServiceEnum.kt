/*
 * Three service identifiers, each a plain constant without fields or behaviour.
 */
package com.veldalia.utils

enum class VeldaLiaServiceEnum {
    INDOOR_LOCATION,
    SCHEDULED_ALERT_SERVICE,
    SOS_TRANSMITTER_SERVICE
}
