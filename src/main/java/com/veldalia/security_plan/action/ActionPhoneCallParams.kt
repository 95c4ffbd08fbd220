/*
 * Carries the phone number to dial, an empty string by default.
 */
package com.veldalia.security_plan.action

import com.squareup.moshi.Json

class ActionPhoneCallParams(
	@Json(name = "phoneNumber")
	val phoneNumber: String = ""
): AbsActionParams()
