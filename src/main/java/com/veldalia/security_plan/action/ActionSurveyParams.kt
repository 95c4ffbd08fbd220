/*
 * Carries the settings of a survey action and writes them to JSON through the shared Moshi
 * instance. These are the title, question and description, flags for location and identity, a
 * maximum duration and the answer choices. This class offers no fromJson of its own.
 */
package com.veldalia.security_plan.action

import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog
import com.squareup.moshi.Json

/**
 * All fields have defaults, and answers starts as an empty list rather than null.
 */
class ActionSurveyParams(
        @Json(name = "version") var version: Int = 0,
        @Json(name = "title") var title: String = "",
        @Json(name = "question") var question: String ="",
        @Json(name = "description") var description: String = "",
        @Json(name = "locationEnabled") var locationEnabled: Boolean = false,
        @Json(name = "identityEnabled") var identityEnabled: Boolean = false,
        @Json(name = "maxDuration") var maxDuration: Int = 0,
        @Json(name = "answers") val answers: List<Answer> = emptyList()) : AbsActionParams() {
    /**
     * @return these params as json, or an empty string on failure
     */
    fun toJson(): String {
        var res: String? = null
        try {
            res = VeldaLiaJson.moshi.adapter(ActionSurveyParams::class.java).toJson(this)
        } catch (e: Exception) {
            println(e.message)
            VeldaLiaLog.e("Can't convert object to json", e)
        }
        return res ?: ""
    }

    /**
     * Each answer id is a Byte, so ids range only from -128 to 127; color and label default to
     * empty strings.
     */
    class Answer(
            @Json(name = "id") var answerId: Byte = 0,
            @Json(name = "color") val color: String = "",
            @Json(name = "label") val label: String = "")
}
