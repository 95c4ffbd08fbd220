/*
 * Callbacks HealthHandler delivers; empty defaults let implementers override only the events they
 * need.
 */
package com.veldalia.health

interface IHealthListener {
    fun onHealthStatusChanged(newHealthStatus: Int) {
    }

    fun onHealthIssueChanged(issueKey: HealthIssueKey) {
    }
}
