/*
 * Payload for LOGIN_FLOW_RESPONSE; IdentityHandler turns a null channelList into an empty list.
 */
package com.veldalia.identity

import com.veldalia.gtwinterface.enums.FlowType

data class LoginFlowResponse(
    val result: IdentityManager.LoginResult,
    val flowType: FlowType = FlowType.UNKNOWN,
    val type: Byte = 0,
    val channelList: List<*>? = null,
    val characterLength: Byte = 0
)
