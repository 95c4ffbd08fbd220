/*
 * String helpers for e-mail validation and for acting only on non-empty text.
 */
package com.veldalia.utils.extensions

import androidx.core.util.PatternsCompat

fun String.isValidEMail(): Boolean {
    return if (this.isBlank()) {
        false
    } else {
        PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()
    }
}

inline fun String?.letNotNullOrEmpty( block:(String) -> Unit ) {
    // A null receiver makes this check false, so block is skipped.
    if ( this?.isNotEmpty() == true ) {
        block.invoke( this )
    }
}
