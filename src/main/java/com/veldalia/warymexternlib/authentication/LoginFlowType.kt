/*
 * Three login flow types: generated password, entered password, or unknown.
 */
package com.veldalia.warymexternlib.authentication

enum class LoginFlowType {
    AUTO_GENERATE_PASSWORD,
    ENTER_PASSWORD,
    UNKNOWN
}
