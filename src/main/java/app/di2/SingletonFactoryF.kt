package app.di2

import facilities.FacilityService
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryF : Function1<h_2<out Any>, FacilityService> {
    /**
     * Returns a new FacilityService on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): FacilityService {
        return FacilityService()
    }
}
