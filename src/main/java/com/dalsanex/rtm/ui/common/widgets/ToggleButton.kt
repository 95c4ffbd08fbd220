/*
 * Draws a pill-shaped switch itself and keeps its state in a single flag. A click goes through
 * toggle, which picks toggleOn or toggleOff. Each of those updates the flag through its setter,
 * which redraws, and then notifies the listener.
 */
package com.dalsanex.rtm.ui.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A two-state switch: a tap toggles it and tells the listener. toggleOn/toggleOff/toggle tell the
 * listener too; setToggleOn/setToggleOff only set the state shown.
 */
class ToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun interface OnToggleChanged {
        fun onToggle(on: Boolean)
    }

    private var toggleOn = false
    private var listener: OnToggleChanged? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Being clickable with this click listener is what turns a tap into toggle() and so into a
     * listener call.
     */
    init {
        isClickable = true
        setOnClickListener { toggle() }
    }

    fun isToggleOn(): Boolean = toggleOn

    fun setOnToggleChanged(listener: OnToggleChanged?) {
        this.listener = listener
    }

    fun toggle() = if (toggleOn) toggleOff() else toggleOn()

    fun toggleOn() {
        setToggleOn(true)
        listener?.onToggle(true)
    }

    fun toggleOff() {
        setToggleOff(true)
        listener?.onToggle(false)
    }

    fun setToggleOn(animate: Boolean) {
        toggleOn = true
        invalidate()
    }

    fun setToggleOff(animate: Boolean) {
        toggleOn = false
        invalidate()
    }

    /**
     * The track's corner radius is half the height, so its ends are round. The knob is a circle of
     * radius h/2 - 2, centred h/2 from the left edge when off and from the right edge when on. For
     * example, in a 100×40 view the knob centre is at x=20 when off and x=80 when on, with radius
     * 18.
     */
    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        paint.color = if (toggleOn) Color.rgb(76, 217, 100) else Color.LTGRAY
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(if (toggleOn) width - h / 2 else h / 2, h / 2, h / 2 - 2, paint)
    }
}
