/*
 * Kodein binding function that builds a NetworkPointRepositoryImpl with its no-argument
 * constructor.
 */
package app.di2

import app.repository2.NetworkPointRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI

object NetworkPointRepositoryImplSingletonFactory : Function1<NoArgBindingDI<out Any>, NetworkPointRepositoryImpl> {
    /**
     * Never reads the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): NetworkPointRepositoryImpl {
        return NetworkPointRepositoryImpl()
    }
}
