package app.di2

import app.vehicles.TotemVehiclesViewModel
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryD : Function1<h_2<out Any>, TotemVehiclesViewModel> {
    /**
     * Returns a new TotemVehiclesViewModel on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): TotemVehiclesViewModel {
        return TotemVehiclesViewModel()
    }
}
