/*
 * Kodein binding function that builds a ParkingRepository with no arguments.
 */
package app.di2

import facilities.ParkingRepository
import org.kodein.di.bindings.NoArgBindingDI

object ParkingRepositorySingletonFactory : Function1<NoArgBindingDI<out Any>, ParkingRepository> {
    /**
     * Never reads the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): ParkingRepository {
        return ParkingRepository()
    }
}
