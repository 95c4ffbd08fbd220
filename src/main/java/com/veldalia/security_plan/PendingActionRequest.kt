/*
 * Pairs an item id with a gateway client message of a chosen type.
 */
package com.veldalia.security_plan

import com.veldalia.gtwinterface.GatewayClientMessage

class PendingActionRequest<T: GatewayClientMessage>(
    val itemId: Int,
    val request: T
)
