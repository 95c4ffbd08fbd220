package app.di2

import app.fenvavia.RideDataRepository
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryL : Function1<h_2<out Any>, RideDataRepository> {
    /**
     * Returns a new RideDataRepository on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): RideDataRepository {
        return RideDataRepository()
    }
}
