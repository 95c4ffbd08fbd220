/*
 * Runs the block only for a non-null, non-zero value; negatives still pass.
 */
package com.veldalia.utils.extensions

fun Int?.letNotNullAndPositive(block: (Int) -> Unit) {
    this?.let { value ->
        if (value != 0) block(value)
    }
}

fun Long?.letNotNullAndPositive(block: (Long) -> Unit) {
    this?.let { value ->
        if (value != 0L) block(value)
    }
}
