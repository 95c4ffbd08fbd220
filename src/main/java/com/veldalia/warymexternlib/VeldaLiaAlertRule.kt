package com.veldalia.warymexternlib

import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.GeographicArea

/**
 * Data class to represent an AlertRule object useable by the VeldaLia Engine originator
 *
 * @property id database id
 * @property name to display
 * @property description to display
 * @property isCurrent true if this AlertRule is the one used by the VeldaLia Engine
 * @property granted as user granted on this AlertRule
 * @property userAgreementRequired true if user must grant on this AlertRule
 * @property areas list of areas associated with the AlertRule
 */
data class VeldaLiaAlertRule internal constructor(
    val id: Int,
    val name: String,
    val description: String,
    val isCurrent: Boolean,
    val granted: Boolean?,
    val userAgreementRequired: Boolean,
    val areas: List<VeldaLiaArea>
) {
    /**
     * The result lists at most one area, the one passed in. A null geographicArea gives an empty
     * list rather than null. The granted value stays nullable as stored, while isCurrent comes
     * from the caller, not the db row.
     */
    companion object {
        /**
         * Generate an externLib VeldaLiaAlertRule from db AlertRule
         *
         * @param alertRule to convert
         * @param isCurrent true if this AlertRule is the one used by the VeldaLia Engine
         * @param geographicArea
         */
        internal fun fromAlertRule(
            alertRule: AlertRule,
            isCurrent: Boolean,
            geographicArea: GeographicArea?
        ): VeldaLiaAlertRule = VeldaLiaAlertRule(
            id = alertRule.id,
            name = alertRule.displayName,
            description = alertRule.description,
            isCurrent = isCurrent,
            granted = alertRule.granted,
            userAgreementRequired = alertRule.isAgreementRequired(),
            areas = geographicArea?.let { listOf(VeldaLiaArea.fromGeoGraphicArea(it)) } ?: emptyList()
        )
    }
}
