package com.veldalia.warymexternlib

/**
 * A user who answers an alert, and whether they are present in it now.
 */
data class AlertResponder(val userId: Int, val isPresent: Boolean)
