/*
 * The events of a panic button: its button pressed or released, a fall, or UNKNOWN.
 */
package com.veldalia.panicbutton.pbmanager

enum class PanicButtonEvents {
    BUTTON_PRESS,
    BUTTON_RELEASE,
    FALL,
    UNKNOWN
}
