/*
 * Converts a contact into an AttrContact, copying only a non-blank name, email and number; index
 * is not copied.
 */
package com.veldalia.security_plan

import com.veldalia.gtwinterface.attrs.AttrContact
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString

class Contact(
    val name: String? = null,
    val email: String? = null,
    val number: String? = null,
    val index: Int = 0)
{
    fun toAttrContact() : AttrContact
    {
        val ret = AttrContact()
        // Null, empty and whitespace-only values are all skipped, leaving that attribute unset.
        name?.takeIf { !it.isBlank() }?.let {ret.displayName(AttrWString(it))}
        email?.takeIf { !it.isBlank() }?.let {ret.email(AttrWString(it))}
        number?.takeIf { !it.isBlank() }?.let {ret.phoneNumber(AttrString(it))}
        return ret;
    }
}
