package app.di2

import app.vehicles.VehiclesRepository
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryC : Function1<h_2<out Any>, VehiclesRepository> {
    /**
     * Returns a new VehiclesRepository on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): VehiclesRepository {
        return VehiclesRepository()
    }
}
