/*
 * Wraps the id of the crisis rule that a start-crisis action triggers.
 */
package com.veldalia.security_plan.action

import com.squareup.moshi.Json

class ActionStartCrisisParams(@Json(name = "crisisRuleId") val crisisRuleId: Int = 0) : AbsActionParams()
