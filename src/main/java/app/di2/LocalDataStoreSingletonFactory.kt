/*
 * Kodein binding function that builds a LocalDataStore with no arguments.
 */
package app.di2

import app.sync.LocalDataStore
import org.kodein.di.bindings.NoArgBindingDI

object LocalDataStoreSingletonFactory : Function1<NoArgBindingDI<out Any>, LocalDataStore> {
    /**
     * Ignores the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): LocalDataStore {
        return LocalDataStore()
    }
}
