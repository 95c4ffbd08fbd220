package com.veldalia.gtwinterface.messages

/**
 * Base for confirmations: an encoded message that acknowledges an indication, echoing its
 * exchangeId.
 */
abstract class AbsMsgConf(exchangeId: Int) : AbsMsgUp() {

    init {
        this.direction  = 1
        this.exchangeId = exchangeId
    }
}
