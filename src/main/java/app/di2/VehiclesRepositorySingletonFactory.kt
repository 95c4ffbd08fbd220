/*
 * Kodein no-argument binding function that constructs a VehiclesRepository.
 */
package app.di2

import app.vehicles.VehiclesRepository
import org.kodein.di.bindings.NoArgBindingDI

object VehiclesRepositorySingletonFactory : Function1<NoArgBindingDI<out Any>, VehiclesRepository> {
    /**
     * The receiver is unused, and each call returns a new repository.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): VehiclesRepository {
        return VehiclesRepository()
    }
}
