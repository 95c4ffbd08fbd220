/*
 * Kodein no-argument binding function that builds a TrickRepository.
 */
package app.di2

import app.handler.TrickRepository
import org.kodein.di.bindings.NoArgBindingDI

object TrickRepositorySingletonFactory : Function1<NoArgBindingDI<out Any>, TrickRepository> {
    /**
     * The receiver is unused, and each call constructs a new repository.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): TrickRepository {
        return TrickRepository()
    }
}
