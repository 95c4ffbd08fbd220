/*
 * Exception carrying a GatewayClientExceptionError category next to the usual message, so callers
 * can branch on the kind of failure.
 */
package com.veldalia.gtwinterface

class GatewayClientException : Exception {

    var error : GatewayClientExceptionError
        private set

    constructor(err: GatewayClientExceptionError)  : super() {
        // The placeholder is overwritten on the next line, so error always ends up equal to err.
        error = GatewayClientExceptionError.UNDEFINED_ERROR
        error = err
    }

    constructor(err: GatewayClientExceptionError, message: String?) : super(message) {
        error = GatewayClientExceptionError.UNDEFINED_ERROR
        error = err
    }

    // Enumerations
    enum class GatewayClientExceptionError {
        UNDEFINED_ERROR,
        NOT_ENOUGH_DATA_IN_BUFFER,
        NOT_ENOUGH_DATA_IN_MESSAGE,
        DATA_FORMAT_ERROR
    }
}
