/*
 * Kodein binding function that builds a RideDataRepository with no arguments.
 */
package app.di2

import app.fenvavia.RideDataRepository
import org.kodein.di.bindings.NoArgBindingDI

object RideDataRepositorySingletonFactory : Function1<NoArgBindingDI<out Any>, RideDataRepository> {
    /**
     * Never reads the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): RideDataRepository {
        return RideDataRepository()
    }
}
