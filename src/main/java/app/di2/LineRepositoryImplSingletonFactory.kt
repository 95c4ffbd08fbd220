/*
 * Kodein binding function that builds a LineRepositoryImpl with no arguments.
 */
package app.di2

import app.repository2.LineRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI

object LineRepositoryImplSingletonFactory : Function1<NoArgBindingDI<out Any>, LineRepositoryImpl> {
    /**
     * Never reads the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): LineRepositoryImpl {
        return LineRepositoryImpl()
    }
}
