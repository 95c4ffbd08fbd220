/*
 * Kodein no-argument binding function that constructs a SettingsStore.
 */
package app.di2

import app.store.SettingsStore
import org.kodein.di.bindings.NoArgBindingDI

object SettingsStoreSingletonFactory : Function1<NoArgBindingDI<out Any>, SettingsStore> {
    /**
     * The receiver is unused, and each call returns a new store.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): SettingsStore {
        return SettingsStore()
    }
}
