/*
 * Permissions list screen; openWebView shows a page under a string resource title.
 */
package permissions

import traffic.ui.BaseView

interface PermissionView : BaseView {
    fun openWebView(titleRes: Int, url: String)
}
