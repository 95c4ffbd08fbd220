/*
 * Kodein binding function that builds a FacilityService with no arguments.
 */
package app.di2

import facilities.FacilityService
import org.kodein.di.bindings.NoArgBindingDI

object FacilityServiceSingletonFactory : Function1<NoArgBindingDI<out Any>, FacilityService> {
    /**
     * Ignores the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): FacilityService {
        return FacilityService()
    }
}
