/*
 * Wraps an untyped request value for an HTTP call action, null by default.
 */
package com.veldalia.security_plan.action

class ActionHttpCallParams(
	val request: Any? = null
): AbsActionParams()
