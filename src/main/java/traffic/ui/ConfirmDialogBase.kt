/*
 * Lets any dialog subclass show a confirmation prompt from a Context for disabling notifications.
 * The positive button runs onValidation and then closes the dialog; cancel only closes it.
 */
package traffic.ui

import android.content.Context
import app.R
import base.BaseDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class ConfirmDialogBase : BaseDialog(), BaseView {
    fun Context.showConfirmDialog(onValidation: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setMessage(getString(R.string.confirm_disable_notifications_message))
            .setPositiveButton(R.string.confirm_disable) { dialog, _ ->
                onValidation()
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
