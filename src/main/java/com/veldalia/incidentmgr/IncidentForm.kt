package com.veldalia.incidentmgr

import com.squareup.moshi.JsonClass
import com.veldalia.utils.Loc
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

/**
 * Class representing an incident form
 */
@JsonClass(generateAdapter = true)
data class IncidentForm(
    var title: String = "",
    var description: String = "",
    val fields: List<IncidentFormField>? = null,
    var geolocated: Boolean = false,
    var location: Loc? = null ,
) {


    /**
     * Class representing a field in an incident form
     */
    @JsonClass(generateAdapter = true)
    data class IncidentFormField (
        val index: Int? = 0,
        val id: String = "", // Id of question
        val label: String = "", // Question
        val type: String = "", // Properly named, it's the type of field (text, number...)
        val choices: List<IncidentFormPossibleValue> = listOf(), // List of selectable options
        val required: Boolean = false, // Required field (mandatory to fill)
        var value: String? = null, // Value getted
        var values: List<String>? = null, // Values (in case of multiselect)
        var contact: IncidentFormContact? = null, // Contact
    ) {
        /**
         * Types for form fields
        */
        enum class Type {
            SELECT,
            SELECT_MULTIPLE,
            TEXT,
            NUMBER,
            UNKNOWN,
            CONTACT
        }

        /**
         * Method to check if field is valid
         * @return Boolean
         * @see IncidentFormField
         * @see required
         * @see value
         * @see values
         * @see contact
         * @see Type
        */
        fun isValid(): Boolean {
            if (required) {
                // A non-blank value satisfies a required field of any type, so a CONTACT field
                // with a value passes even without a contact.
                if (value.isNullOrBlank()) {
                    if (typeEnum == Type.SELECT_MULTIPLE && !values.isNullOrEmpty()) {
                        return true
                    } else if (typeEnum == Type.CONTACT ) {
                        // Both name and phone must be non-empty; whitespace-only strings pass,
                        // since only emptiness is checked.
                        if(contact?.name.isNullOrEmpty() || contact?.phoneNumber.isNullOrEmpty()) {
                            return false
                        }
                        else {
                            return true
                        }
                    }
                    // Required TEXT, NUMBER, SELECT and UNKNOWN fields fail when value is blank,
                    // and so do SELECT_MULTIPLE fields with no values.
                    return false
                }
            }
            // Optional fields are always valid, whatever they hold.
            return true
        }

        /**
         * Return type of field
         * @return Type
         * Types are enum declared above
         * @see IncidentFormField.Type
         * If the type is not in the list, it will return Type.UNKNOWN
         * /!\ text_large should be treated as text lol
         */
        val typeEnum: Type
            get() = when (type) {
                "text" -> Type.TEXT
                "text_large" -> Type.TEXT
                "select" -> Type.SELECT
                "select_multiple" -> Type.SELECT_MULTIPLE
                "number" -> Type.NUMBER
                "contact" -> Type.CONTACT
                else -> Type.UNKNOWN
            }
    }

    /**
     * Possible values for multi select field
     */
    @JsonClass(generateAdapter = true)
    data class IncidentFormPossibleValue (
        val index: Int = 0,
        val id: String = "",
        val label: String = "",
    )

    /**
     * Fields to get contact information for witnesses, warnings, ...
     */
    @JsonClass(generateAdapter = true)
    data class IncidentFormContact (
        var name: String = "",
        var phoneNumber: String = "",
    )


    /**
     * Method to check if form is valid
    * @return Boolean
     * @see IncidentForm
     * @see fields
     * @see IncidentFormField.isValid
     */
    fun isValid(): Boolean {
        // Method below is equivalent to if all field are true... Kotlin is magic
        return fields != null && fields.all { it.isValid() }
    }

    /**
     * Method to serialize incident form in simple form
     * Uses DataClass Serialisation
     * @return String
     */
    fun toJson(): String {
        val json = VeldaLiaJson

        try {
            return json.moshi.adapter(IncidentForm::class.java).toJson(this) // Simple serialisation
        } catch (e: Exception) {
            println(e.message)
            VeldaLiaLog.e("Can't convert object to json", e)
        }
        // An empty string signals that serialisation failed; it is not valid JSON, so callers can
        // tell it apart from real output.
        return "" // Fallback functionement
    }

    companion object{
        /**
         * Get a IncidentForm object from a json
        * @param json String value of IncidentForm object
        * @return IncidentForm?
         * @see IncidentForm.Companion
        */
        @JvmStatic
        fun fromJson(json : String): IncidentForm? {
            // Stays null when parsing throws, so any failure returns null.
            var incidentForm: IncidentForm? = null
            val veldaLiaJson = VeldaLiaJson
            VeldaLiaLog.d("Trying to parse json as an object : $json")
            // Only an empty string short-circuits here; a blank string still reaches the parser.
            if (json.isEmpty()) {
                return null
            }
            // Try to get a object
            try{
                incidentForm = veldaLiaJson.moshi.adapter(IncidentForm::class.java).fromJson(json) // Simple serialisation again
                if (incidentForm == null) {
                    return null
                }
                // Forms with a location are geolocated
                if (incidentForm.location != null){
                    // This only ever sets the flag, so a form without a location keeps the
                    // geolocated value read from the JSON.
                    incidentForm.geolocated = true
                }
            } catch (e: Exception){
                VeldaLiaLog.e("Can't convert json to object", e)
                veldaLiaJson.sendJsonParsingError(e, json)
            }
            return incidentForm
        }
    }


}
