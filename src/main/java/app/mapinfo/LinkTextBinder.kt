/*
 * Lets the link text report taps by installing a UrlClickMovementMethod that calls the given
 * callback.
 */
package app.mapinfo

import app.ui.binding.LinkTextBinding
import traffic.ui.UrlClickMovementMethod

class LinkTextBinder(private val binding: LinkTextBinding) {

    fun bindLinkClick(onLinkClick: () -> Unit) {
        binding.linkText.movementMethod =
            UrlClickMovementMethod(
                binding.root.context,
                { onLinkClick.invoke() }
            )
    }

}
