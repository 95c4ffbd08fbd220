package app.di2

import facilities.BikeShelterRepository
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryE : Function1<h_2<out Any>, BikeShelterRepository> {
    /**
     * Returns a new BikeShelterRepository on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): BikeShelterRepository {
        return BikeShelterRepository()
    }
}
