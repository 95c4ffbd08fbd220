package com.veldalia.gtwinterface.messages

/**
 * Base for indications: a decoded message that the gateway sends unasked.
 */
abstract class AbsMsgInd : AbsMsgDown()
