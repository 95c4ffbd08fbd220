/*
 * Kodein binding function that builds a BikeShelterRepository with its no-argument constructor.
 */
package app.di2

import facilities.BikeShelterRepository
import org.kodein.di.bindings.NoArgBindingDI

object BikeShelterRepositorySingletonFactory : Function1<NoArgBindingDI<out Any>, BikeShelterRepository> {
    /**
     * Ignores the receiver and returns a new instance on each call.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): BikeShelterRepository {
        return BikeShelterRepository()
    }
}
