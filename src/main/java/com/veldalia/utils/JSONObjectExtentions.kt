/*
 * Returns the fallback when the key is missing or JSON null; otherwise it reads the value with
 * optString.
 */
package com.veldalia.utils

import org.json.JSONObject

fun JSONObject.optStringNullSafe(key: String, fallback: String? = null): String? {
    return if (this.isNull(key)) {
        fallback
    } else {
        fallback?.let { this.optString(key, it) } ?: this.optString(key)
    }
}
