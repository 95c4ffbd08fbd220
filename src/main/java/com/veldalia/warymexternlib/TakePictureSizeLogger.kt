/*
 * Logs a size at debug level, both raw and in kilobytes.
 */
package com.veldalia.warymexternlib

import com.veldalia.utils.VeldaLiaLog

internal object TakePictureSizeLogger : (Int) -> Unit {

    override fun invoke(size: Int) {
        // Integer division truncates, so 1500 logs as 1 Ko.
        VeldaLiaLog.d("size: $size - ${size / 1024} Ko")
    }
}
