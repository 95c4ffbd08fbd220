/*
 * Holds a password result with optional type, channels and length fields.
 */
package com.veldalia.identity

class PasswordCodeResponse(
    val result: IdentityManager.PasswordResult,
    val type: Byte = 0,
    val channelList: List<*>? = null,
    val characterLength: Byte = 0
)
