package com.veldalia.warymexternlib

/**
 * Data Class for User Account
 */
data class UserAccount(
    var login : String = "",
    var authenticationValidityDateTime : Long = 0L,
    var passwordValidityDateTime : Long = 0L
)
