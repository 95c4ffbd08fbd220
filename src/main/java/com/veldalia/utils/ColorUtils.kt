/*
 * Estimates perceived brightness (0 to 255) from weighted RGB channels to classify colors as dark.
 */
package com.veldalia.utils

import android.graphics.Color
import kotlin.math.pow
import kotlin.math.sqrt

val Int.brightness: Float
    get() = sqrt(
        Color.red(this).toFloat().pow(2) * 0.299f +
                Color.green(this).toFloat().pow(2) * 0.587f +
                Color.blue(this).toFloat().pow(2) * 0.114f
    )

/**
 * Pure red (255, 0, 0) gives about 139.4, so it counts as dark.
 */
fun Int.isDarkColor(): Boolean = brightness < 140f
