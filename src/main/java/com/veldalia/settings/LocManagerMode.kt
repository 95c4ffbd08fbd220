package com.veldalia.settings

/**
 * Location strategy: the platform LocationManager (LEGACY) or the fused provider of Play services.
 */
enum class LocManagerMode {
    LEGACY,
    PLAY_SERVICES
}
