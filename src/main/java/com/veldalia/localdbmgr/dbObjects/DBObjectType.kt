/*
 * Maps each database object kind to its byte code. fromValue scans the entries and returns null
 * for a byte no entry uses, such as 42.
 */
package com.veldalia.localdbmgr.dbObjects

enum class DBObjectType(val value: Byte) {



    COMMUNITY(10),


    ROLE(20),


    RIGHT(30),


    USER(41),



    GROUP(50),


    GEOGRAPHIC_AREA(60),


    ALERT_RULE(73),


    CRISIS_RULE(83),


    INCIDENT_RULE(91),


    QUALIFICATION(100),


    CHANNEL_RULE(110);



    companion object {
        @JvmStatic
        fun fromValue(value: Byte): DBObjectType? {
            return values().find { it.value == value }
        }
    }
}
