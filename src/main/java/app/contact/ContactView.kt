/*
 * Contact screen actions: dial, open the form, or show a validation that runs a callback.
 */
package app.contact

import traffic.ui.BaseView

interface ContactView : BaseView {
    fun dialPhone()
    fun openContactForm()
    fun showValidation(onValidation: () -> Unit)
}
