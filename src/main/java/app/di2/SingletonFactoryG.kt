package app.di2

import facilities.UpdateRepository
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryG : Function1<h_2<out Any>, UpdateRepository> {
    /**
     * Returns a new UpdateRepository on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): UpdateRepository {
        return UpdateRepository()
    }
}
