package com.veldalia.settings

/**
 * Whether the user granted (agreed to) an alert rule, as kept in the settings' JSON list.
 */
data class AlertRuleGrantedStatus(val alertRuleId: Int = 0, val status: Boolean = false) {
    companion object {
        @JvmStatic
        fun create(alertRuleId: Int, granted: Boolean) = AlertRuleGrantedStatus(alertRuleId, granted)
    }
}
