/*
 * Kodein no-argument binding function that constructs a facilities.UpdateRepository.
 */
package app.di2

import facilities.UpdateRepository
import org.kodein.di.bindings.NoArgBindingDI

object UpdateRepositorySingletonFactory : Function1<NoArgBindingDI<out Any>, UpdateRepository> {
    /**
     * The receiver is unused, and each call returns a new repository.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): UpdateRepository {
        return UpdateRepository()
    }
}
