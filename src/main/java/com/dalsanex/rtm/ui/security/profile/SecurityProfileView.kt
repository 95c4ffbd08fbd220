package com.dalsanex.rtm.ui.security.profile

import traffic.ui.BaseView
import app.status.AlertEventListener

/**
 * View of the security profile screen.
 */
interface SecurityProfileView: BaseView, AlertEventListener {
    fun showProfile()
    /**
     * Title, message and button label arrive as ready-to-show text.
     */
    fun showErrorDialog(title: String, message: String, buttonText: String)
}
