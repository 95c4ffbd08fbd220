/*
 * One answer option, with a label and a byte id that defaults to 0.
 */
package com.veldalia.security_plan.action

import com.squareup.moshi.Json

data class ActionSelectAnswer(
	@Json(name = "label")
	val label: String? = null,
	@Json(name = "id")
	val id: Byte = 0
)
