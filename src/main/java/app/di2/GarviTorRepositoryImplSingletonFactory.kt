package app.di2

import app.repository2.GarviTorRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI

object GarviTorRepositoryImplSingletonFactory : Function1<NoArgBindingDI<out Any>, GarviTorRepositoryImpl> {
    /**
     * Returns a new GarviTorRepositoryImpl on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): GarviTorRepositoryImpl {
        return GarviTorRepositoryImpl()
    }
}
