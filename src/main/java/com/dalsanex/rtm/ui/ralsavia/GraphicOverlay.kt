package com.dalsanex.rtm.ui.ralsavia

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view over the camera preview on which the text recognition draws; clear() wipes it before
 * each new result.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun clear() {
        postInvalidate()
    }
}
