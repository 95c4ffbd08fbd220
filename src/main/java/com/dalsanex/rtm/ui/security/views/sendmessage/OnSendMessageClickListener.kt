/*
 * A single-method callback that AlertFragment implements to send the field's text.
 */
package com.dalsanex.rtm.ui.security.views.sendmessage

fun interface OnSendMessageClickListener {
    fun onSendClick()
}
