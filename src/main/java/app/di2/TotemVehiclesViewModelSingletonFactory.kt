/*
 * Kodein no-argument binding function that constructs a TotemVehiclesViewModel directly.
 */
package app.di2

import app.vehicles.TotemVehiclesViewModel
import org.kodein.di.bindings.NoArgBindingDI

object TotemVehiclesViewModelSingletonFactory : Function1<NoArgBindingDI<out Any>, TotemVehiclesViewModel> {
    /**
     * The receiver is unused, and each invocation returns a new view model.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): TotemVehiclesViewModel {
        return TotemVehiclesViewModel()
    }
}
