/*
 * Defines six integer health codes, from 0 to 5, and turns each code into the name of its constant
 * for logs or display.
 */
package com.veldalia.health

/**
 * Labels of the health status codes that HealthManager computes.
 */
object HealthStatus {
    const val NO_INTERNET = 0
    const val WAITING_FOR_AUTHENTIFICATION = 1
    const val CRITICAL = 2
    const val MINOR = 3
    const val OK = 4
    const val SITUATION_NOT_CERTIFIED = 5

    /**
     * Any value outside 0 to 5, such as 7 or -1, gives "UNKNOWN".
     */
    @JvmStatic
    fun getHealthStatusLabel(status: Int): String = when (status) {
        NO_INTERNET -> "NO_INTERNET"
        WAITING_FOR_AUTHENTIFICATION -> "WAITING_FOR_AUTHENTIFICATION"
        CRITICAL -> "CRITICAL"
        MINOR -> "MINOR"
        OK -> "OK"
        SITUATION_NOT_CERTIFIED -> "SITUATION_NOT_CERTIFIED"
        else -> "UNKNOWN"
    }
}
