/*
 * Lets the list handle a gesture only when its down event lands inside the first child view of
 * some item; otherwise onTouchEvent returns false and the gesture is left unconsumed.
 */
package com.dalsanex.rtm.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SectionRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    /**
     * Set on ACTION_DOWN and kept for the rest of the gesture, so move and up events follow the
     * same choice.
     */
    private var touchedChild = false
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev?.action) {

            MotionEvent.ACTION_DOWN -> {
                touchedChild = false
                val touchX = ev.rawX
                val touchY = ev.rawY

                val x = ev.x
                val y = ev.y

                var i = 0
                val size = childCount
                while (i < size) {
                    val child = getChildAt(i)
                    // Each item must be a ViewGroup with a child at index 0; that child's offset
                    // is added to the item's position to get a box in list coordinates.
                    val bounds = (child as ViewGroup).getChildAt(0)
                    val left = child.x + bounds.x
                    val right = left + bounds.width
                    val top = child.y + bounds.y
                    val bottom = top + bounds.height
                    Log.d("DEBUG",bounds::class.java.toString())
                    val rect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                    if (rect.contains(x.toInt(), y.toInt())) {
                        touchedChild = true
                        break
                    }
                    i++
                }
            }
        }

        // Only a gesture whose down event hit a box reaches RecyclerView's own handling.
        return if (touchedChild)
            return super.onTouchEvent(ev)
        else
            false
    }

}
