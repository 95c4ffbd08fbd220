package app.di2

import app.repository2.NetworkPointRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryA : Function1<h_2<out Any>, NetworkPointRepositoryImpl> {
    /**
     * Returns a new NetworkPointRepositoryImpl on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): NetworkPointRepositoryImpl {
        return NetworkPointRepositoryImpl()
    }
}
