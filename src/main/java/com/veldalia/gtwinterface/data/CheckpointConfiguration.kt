/*
 * Holds keyed trigger modes with enabled and always-on flags; the list defaults to empty.
 */
package com.veldalia.gtwinterface.data

data class CheckpointConfiguration(
    val triggerModes: List<CheckpointConfigurationTriggerMode> = listOf(),
) {

    data class CheckpointConfigurationTriggerMode(
        val key: String,
        val enabled: Boolean = true,
        val alwaysOn: Boolean = false,
    )
}
