package app.di2

import app.store.SettingsStore
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryQ : Function1<h_2<out Any>, SettingsStore> {
    /**
     * Returns a new SettingsStore on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): SettingsStore {
        return SettingsStore()
    }
}
