package app.di2

import app.repository2.LineRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryP : Function1<h_2<out Any>, LineRepositoryImpl> {
    /**
     * Returns a new LineRepositoryImpl on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): LineRepositoryImpl {
        return LineRepositoryImpl()
    }
}
