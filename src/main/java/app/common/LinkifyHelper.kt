/*
 * Rewrites a TextView's text so that each URLSpan becomes a ClickableSpan over the same range, and
 * a tap hands that span's URL to spanTapListener instead of opening it. With a null listener, link
 * taps do nothing.
 */
package app.common

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

fun TextView.makeLinksClickable(spanTapListener: ((String) -> Unit)?) {
    val text: CharSequence = this.text
    val spannableString = SpannableStringBuilder.valueOf(text)
    val allUrlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)

    for (span in allUrlSpans) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                spanTapListener?.invoke(span.getURL())
            }
        }

        // The new span has to be attached before the old one is removed, because the start and end
        // are read from the URLSpan and would be -1 once it is gone.
        spannableString.setSpan(
            clickableSpan,
            spannableString.getSpanStart(span),
            spannableString.getSpanEnd(span),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.removeSpan(span)
    }

    this.text = spannableString
    // Without LinkMovementMethod, the TextView does not route touches to the ClickableSpans.
    this.movementMethod = LinkMovementMethod.getInstance()
}
