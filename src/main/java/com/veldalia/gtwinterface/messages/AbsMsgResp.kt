package com.veldalia.gtwinterface.messages

/**
 * Base for responses: a decoded message that answers the request carrying the same exchangeId.
 */
abstract class AbsMsgResp : AbsMsgDown()
