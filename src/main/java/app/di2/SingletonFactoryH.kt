package app.di2

import app.handler.TrickRepository
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryH : Function1<h_2<out Any>, TrickRepository> {
    /**
     * Returns a new TrickRepository on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): TrickRepository {
        return TrickRepository()
    }
}
