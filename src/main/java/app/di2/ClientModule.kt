/*
 * Registers ItineraryTracker in a Kodein DI builder as a singleton whose factory reuses an
 * existing instance rather than constructing one.
 */
package app.di2

import org.kodein.di.DI
import org.kodein.di.singleton
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import app.format.ItineraryTracker

object ClientModule : (DI.Builder) -> Unit {
    override fun invoke(module: DI.Builder) {
        module.registerBindings()
    }

    // Binds the tracker object as a singleton.
    private fun DI.Builder.registerBindings() {
        bind<ItineraryTracker> { singleton(creator = ItineraryTrackerSingletonFactory) }
    }

    object ItineraryTrackerSingletonFactory : (NoArgBindingDI<out Any>) -> ItineraryTracker {
        override fun invoke(scope: NoArgBindingDI<out Any>): ItineraryTracker {
            // Returns the existing ItineraryTracker value rather than constructing one, so the
            // binding and direct references to ItineraryTracker share one instance.
            return ItineraryTracker
        }
    }
}
