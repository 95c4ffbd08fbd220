package com.veldalia.utils.extensions

import android.app.Activity
import android.app.Service
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.veldalia.utils.KeyboardOpenCloseListener
import com.veldalia.utils.VeldaLiaLog

/**
 * This extension add a visibility changes listener.
 * @param listener The listener.
 */
fun Activity.addKeyboardOpenCloseListener(listener: KeyboardOpenCloseListener.Listener): KeyboardOpenCloseListener? {
    // Attached to the android.R.id.content view. Callbacks continue until
    // removeKeyboardOpenCloseListener() runs on the same activity.
    val keyboardListener = KeyboardOpenCloseListener(getRootView()!!, listener)
    getRootView()!!.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

    return keyboardListener
}

/**
 * This extension return the current rootView.
 * @return The current root view.
 */
fun Activity.getRootView(): View? {
    return findViewById<View>(android.R.id.content)
}

/**
 * This extension hide the soft keyboard if opened.
 */
fun Activity.hideSoftKeyboard() {
    try {
        val imm = this.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager

        // A null focus throws here. The error is caught and only logged, so the keyboard stays as
        // it is.
        val view = currentFocus!!
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    } catch (e: Exception) {
        VeldaLiaLog.e("Error while trying to hide keyboard")
    }
}

/**
 * This extension open the soft keyboard.
 */
fun Activity.openSoftKeyboard() {
    try {
        val imm = this.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null focus or any other failure is only logged.
        imm.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
    } catch (e: Exception) {
        VeldaLiaLog.e("Error while trying to open keyboard")
    }
}

/**
 * This extension remove the listener.
 * @param listener The listener.
 */
fun Activity.removeKeyboardOpenCloseListener(listener: KeyboardOpenCloseListener) {
    // Looks up the root view again, so it only detaches if the content view has not been replaced.
    getRootView()?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
}

/**
 * This extension toggles the light status bar flag of the window.
 * @param isLight A boolean that defines if the light status bar flag is cleared
 */
fun Activity.setLightStatusBar(isLight: Boolean) {
    window.decorView.apply {
        // true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and false sets it. Other visibility flags
        // are kept.
        systemUiVisibility = if (isLight) {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
