/*
 * Holds a sign-up result with optional flow type (default UNKNOWN), type, channels and length.
 */
package com.veldalia.identity

import com.veldalia.gtwinterface.enums.FlowType

class SignUpResponse(
    val result: IdentityManager.SignUpResult,
    val flowType: FlowType = FlowType.UNKNOWN,
    val type: Byte = 0,
    val channelList: List<*>? = null,
    val characterLength: Byte = 0
)
