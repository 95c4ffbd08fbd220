package com.veldalia.securityrulemgr

/**
 * Every callback has an empty default body, so a listener overrides only the events it needs.
 */
interface ISecurityRulesListener {
    /**
     * Callback method called when the status of the SecurityRulesManager changed.
     * @param newState New state of the SecurityRulesManager
     */
    fun onSecurityStatusChanged(newState: SecurityRulesManager.State) {}

    /**
     * Callback method called when the current alert rule changed.
     * @param ruleId ID of the alert rule that has been enabled
     */
    fun onCurrentAlertRuleChanged(ruleId: Int) {}

    /**
     * Callback method called when the protection state changed
     * @param enabled True if the protection has been enabled, false otherwise.
     */
    fun onProtectionStatusChanged(enabled: Boolean) {}
}
