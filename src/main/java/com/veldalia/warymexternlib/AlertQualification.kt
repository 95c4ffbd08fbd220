package com.veldalia.warymexternlib

/**
 * Data class defining a Qualification
 */
data class AlertQualification(var id : Byte, var label : String)
