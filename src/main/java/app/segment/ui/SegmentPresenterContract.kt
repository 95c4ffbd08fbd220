/*
 * Lets the view ask its presenter to open search, handing over its toolbar and search field.
 */
package app.segment.ui

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import traffic.ui.BaseActivityUtils

interface SegmentPresenterContract : BaseActivityUtils {
    fun openSearch(toolbar: Toolbar?, searchView: EditText?)
}
