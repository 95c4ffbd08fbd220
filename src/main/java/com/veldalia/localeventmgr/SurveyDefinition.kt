/*
 * Builds a survey description from a JSON object whose layout depends on a version number. The
 * secondary constructor stores the version and then reads fields with opt* calls, so missing keys
 * give defaults instead of throwing. Each element of the answers array becomes a
 * SurveyPossibleAnswer. Any version other than 1 or 2 leaves every field except version at its
 * default.
 */
package com.veldalia.localeventmgr

import org.json.JSONObject

class SurveyDefinition()
{
    var title: String = ""
    var description: String = ""
    var question: String = ""
    /**
     * Only appended to by the constructor, so it starts empty and stays empty when "answers" is
     * absent.
     */
    var answers: ArrayList<SurveyPossibleAnswer> = ArrayList()
    var version: Int = 0
    var identityEnabled: Boolean = false
    /**
     * Read from "maxDurationSec" for version 1 and from "maxDuration" for version 2.
     */
    var maxDuration: Int = 0
    var locationEnabled: Boolean = false
    
    constructor(surveyDefinitionJsonObject: JSONObject, version: Int) : this()
    {
        this.version = version

        // The two branches differ only in the key used for the maximum duration.
        when (version) {
            1 -> {
                this.identityEnabled = surveyDefinitionJsonObject.optBoolean("identityEnabled")
                this.title = surveyDefinitionJsonObject.optString("title")
                this.description = surveyDefinitionJsonObject.optString("description")
                this.question = surveyDefinitionJsonObject.optString("question")
                this.maxDuration = surveyDefinitionJsonObject.optInt("maxDurationSec")
                this.locationEnabled = surveyDefinitionJsonObject.optBoolean("locationEnabled")
                val answersJsonArray = surveyDefinitionJsonObject.optJSONArray("answers")

                // A missing or non-array "answers" skips the loop. Each element is cast to
                // JSONObject, so an element that is not an object throws ClassCastException.
                answersJsonArray?.let { possibleAnswers ->
                    for (i in 0 until possibleAnswers.length()) {
                        // toByte keeps only the low 8 bits of the id, so 300 becomes 44 and 255
                        // becomes -1.
                        this.answers.add(
                            SurveyPossibleAnswer(
                                answerId = (possibleAnswers[i] as JSONObject).optInt("id").toByte(),
                                color = (possibleAnswers[i] as JSONObject).optString("color"),
                                label = (possibleAnswers[i] as JSONObject).optString("label")
                            )
                        )
                    }
                }
            }
            2 -> {
                this.identityEnabled = surveyDefinitionJsonObject.optBoolean("identityEnabled")
                this.title = surveyDefinitionJsonObject.optString("title")
                this.description = surveyDefinitionJsonObject.optString("description")
                this.question = surveyDefinitionJsonObject.optString("question")
                this.maxDuration = surveyDefinitionJsonObject.optInt("maxDuration")
                this.locationEnabled = surveyDefinitionJsonObject.optBoolean("locationEnabled")
                val answersJsonArray = surveyDefinitionJsonObject.optJSONArray("answers")

                answersJsonArray?.let { possibleAnswers ->
                    for (i in 0 until possibleAnswers.length()) {
                        this.answers.add(
                            SurveyPossibleAnswer(
                                answerId = (possibleAnswers[i] as JSONObject).optInt("id").toByte(),
                                color = (possibleAnswers[i] as JSONObject).optString("color"),
                                label = (possibleAnswers[i] as JSONObject).optString("label")
                            )
                        )
                    }
                }
            }
        }
    }
}
