/*
 * Kodein binding function that builds a BikesRepositoryImpl with no arguments.
 */
package app.di2

import bikes.BikesRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI

object BikesRepositoryImplSingletonFactory : Function1<NoArgBindingDI<out Any>, BikesRepositoryImpl> {
    /**
     * Never reads the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): BikesRepositoryImpl {
        return BikesRepositoryImpl()
    }
}
