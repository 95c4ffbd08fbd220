package app.di2

import app.repository2.GarviTorRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryT : Function1<h_2<out Any>, GarviTorRepositoryImpl> {
    /**
     * Returns a new GarviTorRepositoryImpl on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): GarviTorRepositoryImpl {
        return GarviTorRepositoryImpl()
    }
}
