/*
 * Kodein binding function that builds a PlaceStore with no arguments.
 */
package app.di2

import app.store.PlaceStore
import org.kodein.di.bindings.NoArgBindingDI

object PlaceStoreSingletonFactory : Function1<NoArgBindingDI<out Any>, PlaceStore> {
    /**
     * Ignores the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): PlaceStore {
        return PlaceStore()
    }
}
