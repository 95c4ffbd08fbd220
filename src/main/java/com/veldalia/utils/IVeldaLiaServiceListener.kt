package com.veldalia.utils

/**
 * Receives the VeldaLiaServiceEnum of each service as it starts or stops.
 */
interface IVeldaLiaServiceListener {
    fun onStartService(veldaLiaService: VeldaLiaServiceEnum)
    fun onStopService(veldaLiaService: VeldaLiaServiceEnum)
}
