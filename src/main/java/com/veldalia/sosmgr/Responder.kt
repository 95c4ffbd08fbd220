package com.veldalia.sosmgr

import com.veldalia.gtwinterface.attrs.AttrObjectId

/**
 * A responder of the user's own alert, as the last report gives it.
 */
data class Responder(val present: Boolean, val userId: AttrObjectId, val lastPresenceDateTime: Long)
