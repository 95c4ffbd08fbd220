/*
 * Kodein binding function that builds a FacilityStore with no arguments.
 */
package app.di2

import facilities.FacilityStore
import org.kodein.di.bindings.NoArgBindingDI

object FacilityStoreSingletonFactory : Function1<NoArgBindingDI<out Any>, FacilityStore> {
    /**
     * Ignores the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): FacilityStore {
        return FacilityStore()
    }
}
