package com.veldalia.utils

/**
 * Which main screen a device model opens.
 */
enum class MainActivityEnum {
    MAIN_SCREEN,
    MAIN_SCREEN_WALL_PAD_SUPERVISION
}
