/*
 * Payload for CHECK_SIGN_UP_CODE_RESPONSE; all fields except result default to empty strings, zero
 * or an empty list.
 */
package com.veldalia.identity

import com.veldalia.gtwinterface.data.FieldConfiguration

class CheckSignUpCodeResponse(
    val result: IdentityManager.CheckSignUpCodeResult,
    val title: String = "",
    val description: String = "",
    val logo: String = "",
    val communityId: Int = 0,
    val fieldsConfiguration: List<FieldConfiguration> = listOf()
)
