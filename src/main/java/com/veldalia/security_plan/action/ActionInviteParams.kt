package com.veldalia.security_plan.action

import com.squareup.moshi.Json

class ActionInviteParams(
	@Json(name = "role")
	private val roleString: String? = null,
	@Json(name = "message")
	var message: String? = null,
	@Json(name = "groupId")
	val groupId: Int = 0
): AbsActionParams()
{
	// Maps the role string to its numeric invite role, null when unknown
	val role: Int?
		get() = when (roleString) {
			"source" -> 1
			"destination" -> 0
			else -> null
		}

	val hasMessage: Boolean
		get() = this.message != null

	/**
	 * False when the role string is missing or is anything other than exactly "source" or
	 * "destination".
	 */
	val hasValidRole: Boolean
		get() = this.role != null
}
