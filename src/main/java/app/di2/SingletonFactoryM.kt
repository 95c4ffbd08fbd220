package app.di2

import facilities.FacilityStore
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryM : Function1<h_2<out Any>, FacilityStore> {
    /**
     * Returns a new FacilityStore on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): FacilityStore {
        return FacilityStore()
    }
}
