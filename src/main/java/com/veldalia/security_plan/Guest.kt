/*
 * Holds a guest entry and converts it to an AttrGuest, carrying across the id, a recognised type
 * and the label only when it is not blank.
 */
package com.veldalia.security_plan

import com.veldalia.gtwinterface.attrs.AttrGuest
import com.veldalia.gtwinterface.attrs.AttrWString

class Guest(
    val id: Int = 0,
    val changeInc: Int = 0,
    val label: String? = null,
    val type: String = "",
    val index: Int = 0
) {
    companion object {
        const val TYPE_GROUP = "group"
        const val TYPE_USER = "user"
    }

    val hasLabel: Boolean get() = !label.isNullOrBlank()
    val isGroup: Boolean get() = type == TYPE_GROUP
    val isUser: Boolean get() = type == TYPE_USER

    fun toAttrGuest(): AttrGuest {
        return AttrGuest()
            .apply{
                id(this@Guest.id)
                // A type other than user or group leaves the AttrGuest type unset.
                if(isUser) type(AttrGuest.TYPE_USER)
                else if(isGroup) type(AttrGuest.TYPE_GROUP)
                if(hasLabel) label(AttrWString(label ?: ""))
            }
    }
}
