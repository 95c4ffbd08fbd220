/*
 * Wraps a SavedStateRegistry for one owner and ties it to the owner's lifecycle. Attaching adds a
 * Recreator observer and attaches the registry to that lifecycle. Restoring loads a saved Bundle
 * and saving writes the registry out to one. Attach needs the owner still INITIALIZED, and restore
 * must run before STARTED.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

internal class SavedStateRestarter private constructor(private val owner: SavedStateRegistryOwner) {
    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()
    private var attached = false

    fun performAttach() {
        val lifecycle = owner.lifecycle

        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        // Restore attaches on first use, so callers may skip performAttach.
        if (!attached) performAttach()
        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
