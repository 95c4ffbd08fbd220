/*
 * Kodein no-argument binding function that builds a ValueTypeStore.
 */
package app.di2

import app.store.ValueTypeStore
import org.kodein.di.bindings.NoArgBindingDI

object ValueTypeStoreSingletonFactory : Function1<NoArgBindingDI<out Any>, ValueTypeStore> {
    /**
     * The receiver is unused, and each call constructs a new store.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): ValueTypeStore {
        return ValueTypeStore()
    }
}
