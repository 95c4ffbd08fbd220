/*
 * Routes taps on links in a TextView to per-scheme handlers instead of the default link opening.
 * On a finger lift it maps the touch point to a character offset, takes the first URLSpan there
 * and hands its URL to the https, tel or mailto handler. Other events, and taps outside links, go
 * to LinkMovementMethod.
 */
package traffic.ui

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class UrlClickMovementMethod(
    private val context: Context,
    private val httpsHandler: ((url: String) -> Unit)? = null,
    private val telHandler: ((url: String) -> Unit)? = null,
    private val mailtoHandler: ((url: String) -> Unit)? = null
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates to layout coordinates by removing the padding and adding
            // the scroll, so a tap on scrolled text hits the right line.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val spans: Array<URLSpan> = buffer.getSpans(off, off, URLSpan::class.java)
            if (spans.isNotEmpty()) {
                val url = spans[0].url
                when {
                    // Any tap on a link is consumed. A missing handler, an unmatched scheme such
                    // as http, and a handled URL all end in returning true.
                    url.startsWith("https") -> httpsHandler?.invoke(url) ?: return true
                    url.startsWith("tel") -> telHandler?.invoke(url) ?: return true
                    url.startsWith("mailto") -> mailtoHandler?.invoke(url) ?: return true
                }
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
