/*
 * Declares one callback with no arguments, so a listener receives no new state through it.
 */
package com.veldalia.sostriggermgr.motiondetection

interface IMotionListener {
    fun onMotionStateChanged()
}
