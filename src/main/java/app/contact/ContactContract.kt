/*
 * What the contact screen asks of its presenter: handle email and phone taps.
 */
package app.contact

import traffic.ui.BaseActivityUtils

interface ContactContract : BaseActivityUtils {
    fun onEmailClick()
    fun onPhoneClick()
}
