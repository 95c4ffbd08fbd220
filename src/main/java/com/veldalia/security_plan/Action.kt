/*
 * Models one security plan action as decoded by Moshi, and turns its untyped parameters into a
 * typed parameter object chosen by the action type. getActionsFromJson decodes a JSON array of
 * actions and then calls processParameters on each one, so parameters are normally ready right
 * after decoding. processParameters first writes the loosely typed parameters value back out as a
 * JSON string, then decodes that string with the adapter for the class that matches type. The
 * actionParams getter calls processParameters again whenever its field is still null, so types
 * with no branch, or whose parsing failed, are retried on each read. Failures are logged and leave
 * actionParams null or unchanged rather than throwing.
 */
package com.veldalia.security_plan

import com.squareup.moshi.Json
import com.squareup.moshi.Types
import com.veldalia.security_plan.action.AbsActionParams
import com.veldalia.security_plan.action.ActionBroadcastEmailParams
import com.veldalia.security_plan.action.ActionBroadcastParams
import com.veldalia.security_plan.action.ActionBroadcastSmsParams
import com.veldalia.security_plan.action.ActionHttpCallParams
import com.veldalia.security_plan.action.ActionInviteGuestsParams
import com.veldalia.security_plan.action.ActionInviteParams
import com.veldalia.security_plan.action.ActionPhoneCallParams
import com.veldalia.security_plan.action.ActionReportAlertParams
import com.veldalia.security_plan.action.ActionSelect
import com.veldalia.security_plan.action.ActionSendEmailParams
import com.veldalia.security_plan.action.ActionSendSmsParams
import com.veldalia.security_plan.action.ActionStartCrisisParams
import com.veldalia.security_plan.action.ActionSurveyParams
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

/**
 * Only the constructor properties take part in the generated equals, hashCode, copy and toString;
 * error, loading and actionParams are left out of them.
 */
data class Action(
    @Json(name = "id")             val id: Int = 0,
    @Json(name = "label")          val title: String = "",
    @Json(name = "description")    val description: String = "",
    @Json(name = "type")           val type: Int = 0,
    @Json(name = "section")        val section: Section? = null,
    @Json(name = "mandatory")      val mandatory: Boolean = false,
    @Json(name = "autorun")        private var autorun: String? = null,
    @Json(name = "parameters")     val parameters: Any? = null
) {
    /**
     * The no-arg constructor sets type to FACILITY_NONE (1) and autorun to an empty string, unlike
     * the parameter defaults of 0 and null; with type 1, isManual is true and startWithCrisis is
     * false.
     */
    constructor() : this(0, "", "", FACILITY_NONE, null, false, "", null)

    /**
     * error and loading are mutable flags declared in the class body, so changing them does not
     * alter equals, hashCode or copy.
     */
    var error = false

    var loading = false

    // parameters parsed lazily on first access
    @Json(ignore = true)
    var actionParams: AbsActionParams? = null
        get() {
            // A null field means parameters were never processed or processing produced nothing,
            // so every such read runs processParameters again; for a type without a branch, for
            // example FACILITY_GOTO (4), this repeats on each read and still returns null.
            if (field == null)
                processParameters()
            return field
        }

    /**
     * True only when autorun is exactly this string, case included; a null or different autorun
     * yields false.
     */
    val startWithCrisis: Boolean
        get() = "CRISIS_BEGINNING_TRIGGER_PHONE" == autorun

    /**
     * Only the four types 1, 2, 21 and 23 count as manual; every other type, including the default
     * 0, does not.
     */
    val isManual : Boolean
        get() = type == FACILITY_NONE || type == FACILITY_TEL || type == FACILITY_CALL_ISSUER || type == FACILITY_CALL_CONTACT

    /**
     * Fills actionParams from parameters according to type and does not throw: any exception the
     * inner handlers miss, such as a failed cast, is caught by the outer handler and logged with
     * the action id.
     */
    fun processParameters() {

        var fromJson: Any? = null
        try {

            // With no parameters there is nothing to parse; actionParams keeps its value, so the
            // getter calls back here on each read while it is null.
            if (null == this.parameters) return


            // datas to allow cast on correct input
            var jsonInput: String? = null
            // Once conversion succeeds, inputObject holds the same string as jsonInput; if
            // conversion fails, both stay null.
            var inputObject: Any? = null

            try {               // before anything for moshi we need to convert this any to a json
                // Moshi decodes the parameters field into generic maps, lists, strings, numbers or
                // booleans; writing it back with the Any adapter yields a JSON string that a typed
                // adapter can read, for example a Map with entry a to 1.0 becomes {"a":1.0}.
                jsonInput = VeldaLiaJson.moshi.adapter(Any::class.java).toJson(this.parameters)
                inputObject = jsonInput
            }
            catch (e: Exception) {
                println(e.message)
                VeldaLiaLog.e("Can't convert object to json", e)
            }

            // Types with no branch here (1, 3, 4, 6, 9, 17, 19, 21, 23 and the default 0) leave
            // actionParams untouched.
            when (this.type) {
                /*SURVEY*/
                FACILITY_SURVEY -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    // Parsing is skipped when conversion failed or produced an empty string;
                    // fromJson then stays null and actionParams is set to null.
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionSurveyParams::class.java).fromJson(jsonInput)
                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            // sendJsonParsingError receives both the exception and the JSON that
                            // failed; every failed typed parse below sends the same report.
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }
                    }
                    // The cast throws ClassCastException if the decoded object is not an
                    // AbsActionParams; the outer catch then logs it and actionParams keeps its
                    // previous value.
                    actionParams = fromJson as AbsActionParams?
                }
                /*HTTP*/
                FACILITY_HTTPCALL -> actionParams = ActionHttpCallParams(inputObject ?: "")
                /*Invite*/
                FACILITY_INVITE -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionInviteParams::class.java).fromJson(jsonInput)
                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }
                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*SELECT*/
                FACILITY_SELECT -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionSelect::class.java).fromJson(jsonInput)
                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }
                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*PHONECALL*/
                FACILITY_TEL -> {
                    // Type 2 lands here and also counts as manual in isManual, so a phone call
                    // action can carry parsed parameters while still being flagged manual.
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionPhoneCallParams::class.java).fromJson(jsonInput)
                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*SMS*/
                FACILITY_SMS -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionSendSmsParams::class.java).fromJson(jsonInput)

                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*EMAIL*/
                FACILITY_SEND_EMAIL -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionSendEmailParams::class.java).fromJson(jsonInput)

                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*BROADCAST*/
                FACILITY_BROADCAST -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionBroadcastParams::class.java).fromJson(jsonInput)

                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*START CRISIS*/
                FACILITY_START_CRISIS -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionStartCrisisParams::class.java).fromJson(jsonInput)

                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*ACTIONREPORTALERT*/
                FACILITY_REPORT_ALERT -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionReportAlertParams::class.java).fromJson(jsonInput)

                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*ACTIONBROADCASTSMS*/
                FACILITY_BROADCAST_SMS -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionBroadcastSmsParams::class.java).fromJson(jsonInput)
                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }
                /*ACTIONBROADCASTEMAIL*/
                FACILITY_BROADCAST_EMAIL -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionBroadcastEmailParams::class.java).fromJson(jsonInput)

                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }

                /*ACTIONINVITEGUEST*/
                FACILITY_INVITE_GUESTS -> {
                    VeldaLiaLog.d("Trying to parse json as an object : $jsonInput")
                    if (null != inputObject && null != jsonInput && jsonInput.isNotEmpty()) {
                        try {
                            fromJson = VeldaLiaJson.moshi.adapter(ActionInviteGuestsParams::class.java).fromJson(jsonInput)

                        }
                        catch (e: Exception) {
                            VeldaLiaLog.e("Can't convert json to object", e)
                            VeldaLiaJson.sendJsonParsingError(e, jsonInput)
                        }

                    }
                    actionParams = fromJson as AbsActionParams?
                }
            }
        }
        catch (e: Exception) {
            // Reached only by exceptions raised outside the inner try blocks, such as a failed
            // cast or an error while constructing ActionHttpCallParams.
            VeldaLiaLog.e("Error in security plan JSON metadata: the facility expects some parameters. action id: $id", e)
        }
    }

    /**
     * Facility codes compared with type in processParameters and isManual; several, such as
     * FACILITY_CONF, have no parsing branch and so never get actionParams.
     */
    companion object {

        const val FACILITY_NONE = 1
        const val FACILITY_TEL = 2
        const val FACILITY_CONF = 3
        const val FACILITY_GOTO = 4
        const val FACILITY_SURVEY = 5
        const val FACILITY_ALARM = 6
        const val FACILITY_SMS = 7
        const val FACILITY_BROADCAST = 8
        const val FACILITY_END_EVENT = 9
        const val FACILITY_INVITE = 10
        const val FACILITY_HTTPCALL = 11
        const val FACILITY_START_CRISIS = 12
        const val FACILITY_SEND_EMAIL = 13
        const val FACILITY_INVITE_GUESTS = 14
        const val FACILITY_BROADCAST_SMS = 15
        const val FACILITY_BROADCAST_EMAIL = 16
        const val FACILITY_QUALIFY_ALERT = 17
        const val FACILITY_REPORT_ALERT = 18
        const val FACILITY_FREE_TEXT = 19
        const val FACILITY_SELECT = 20
        const val FACILITY_CALL_ISSUER = 21
        const val FACILITY_CALL_CONTACT = 23

        /**
         * Decodes a JSON array of actions and processes each one's parameters right away; it
         * returns an empty list, never null, for an empty string, malformed JSON or the literal
         * null.
         */
        @JvmStatic
        fun getActionsFromJson(json : String) : List<Action>
        {
            VeldaLiaLog.d("Trying to parse json as a list of objects : $json")

            var actions : List<Action>? = null
            // An empty string returns at once without a parsing report; a string of only spaces
            // still goes to Moshi, fails there and is reported.
            if(json.isEmpty())
                return emptyList()
            try {
                // The parameterized List<Action> type is needed because a plain List class would
                // not tell Moshi the element type.
                val type = Types.newParameterizedType(List::class.java, Action::class.java)
                actions = VeldaLiaJson.moshi.adapter<List<Action>>(type).fromJson(json)
            }
            catch (e : Exception)
            {
                VeldaLiaLog.e("Can't convert json to list of object", e)
                VeldaLiaJson.sendJsonParsingError(e, json)
            }
            // Moshi returns null for the JSON literal null, and actions also stays null after a
            // caught exception; both become an empty list.
            if(actions == null)
                actions = emptyList()

            if(actions.isNotEmpty()) {
                for (action in actions) {
                    // Each failure is absorbed inside processParameters, so one bad action does
                    // not stop the loop, and its actionParams stays null until a later read
                    // retries.
                    action.processParameters()
                }
            }
            return actions
        }
    }
}
