package com.dalsanex.rtm.ui.ralsavia

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view drawn over the camera preview; the scan only clears it after each detection. */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun clear() {
        postInvalidate()
    }
}
