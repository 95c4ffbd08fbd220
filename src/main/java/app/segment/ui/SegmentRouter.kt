/*
 * Routes a segment screen's search request onward, passing the view along with its toolbar and
 * search field.
 */
package app.segment.ui

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import traffic.ui.BaseRouteView

interface SegmentRouter : BaseRouteView {
    fun openSearch(view: SegmentView?, toolbar: Toolbar?, searchView: EditText?)
}
