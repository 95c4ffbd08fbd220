/*
 * Mutable id and text pair; both default to zero and empty.
 */
package com.veldalia.securityrulemgr

data class SDSReplyTo(var id: Long = 0, var content: String = "")
