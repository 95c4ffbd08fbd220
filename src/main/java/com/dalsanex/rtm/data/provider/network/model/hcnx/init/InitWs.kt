/*
 * Serializable init payload whose interstitial is optional and defaults to null when absent from
 * the input.
 */
package com.dalsanex.rtm.data.provider.network.model.hcnx.init

import app.events.EventPublisher
import kotlinx.serialization.Serializable

@Serializable
data class InitWs(val interstitial: InterstitialWs? = null) : EventPublisher
