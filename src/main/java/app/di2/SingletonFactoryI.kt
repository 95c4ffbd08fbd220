package app.di2

import bikes.BikesRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryI : Function1<h_2<out Any>, BikesRepositoryImpl> {
    /**
     * Returns a new BikesRepositoryImpl on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): BikesRepositoryImpl {
        return BikesRepositoryImpl()
    }
}
