package app.di2

import facilities.ParkingRepository
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryR : Function1<h_2<out Any>, ParkingRepository> {
    /**
     * Returns a new ParkingRepository on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): ParkingRepository {
        return ParkingRepository()
    }
}
