/*
 * Maps a field's kind and visibility setting to and from AttrFieldConfiguration bytes: fromAttr
 * decodes the two bytes into enums, and toAttr writes each enum's byte back.
 */
package com.veldalia.gtwinterface.data

import com.veldalia.gtwinterface.attrs.AttrFieldConfiguration

data class FieldConfiguration(
    val type: Type,
    val configuration: Configuration,
) {
    companion object {
        fun fromAttr(attr: AttrFieldConfiguration): FieldConfiguration =
            FieldConfiguration(
                type = Type.fromValue(attr.type),
                configuration = Configuration.fromValue(attr.configuration)
            )
    }
    enum class Type(val value: Byte) {
        MAIL_ADDRESS(1),
        PHONE_NUMBER(2),
        UNKNOWN(99);
        companion object {
            /**
             * Any byte not listed, such as 5, decodes to UNKNOWN, whose 99 is what toAttr later
             * writes.
             */
            fun fromValue(value: Byte): Type =
                entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
    
    
    enum class Configuration(val value: Byte) {
        HIDDEN(1),
        OPTIONAL(2),
        MANDATORY(3),
    UNKNOWN(99);
    companion object {
        fun fromValue(value: Byte): Configuration =
            entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}

    fun toAttr(): AttrFieldConfiguration {
        // The qualified this picks this object's fields, because apply rebinds this to the new
        // attribute.
        return AttrFieldConfiguration().apply {
            this.type = this@FieldConfiguration.type.value
            this.configuration = this@FieldConfiguration.configuration.value
        }
    }
}
