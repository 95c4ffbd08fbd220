package com.veldalia.warymexternlib

/**
 * Interface for the Alert Rules Manager Service
 */
interface IAlertRulesListener {

    /** List of Alert Rules received by the Server*/
    fun onAlertRulesUpdated(alertRules: List<VeldaLiaAlertRule>)
}
