package com.veldalia.utils.extensions

import androidx.fragment.app.Fragment

import com.veldalia.utils.KeyboardOpenCloseListener

/**
 * This extension add a visibility changes listener.
 * @param listener The listener.
 */
fun Fragment.addKeyboardOpenCloseListener(listener: KeyboardOpenCloseListener.Listener): KeyboardOpenCloseListener {
    // requireView() throws IllegalStateException outside the view lifecycle. Removal must use the
    // same view, before onDestroyView.
    val keyboardListener = KeyboardOpenCloseListener(requireView(), listener)
    requireView().viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

    return keyboardListener
}

/**
 * This extension remove the listener.
 * @param listener The listener.
 */
fun Fragment.removeKeyboardOpenCloseListener(listener: KeyboardOpenCloseListener) {
    requireView().viewTreeObserver.removeOnGlobalLayoutListener(listener)
}
