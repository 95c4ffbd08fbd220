package app.di2

import org.kodein.di.DI as c_2
import org.kodein.di.singleton
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI as h_2
import app.format.ItineraryTracker

object ClientModule : (c_2.Builder) -> Unit {
    override fun invoke(module: c_2.Builder) {
        module.registerBindings()
    }

    // Binds the tracker object as a singleton.
    private fun c_2.Builder.registerBindings() {
        // Unlike the storage blocks, the key and implementation types are both ItineraryTracker,
        // and a named factory replaces the lambda.
        bind<ItineraryTracker> { singleton(creator = ClientSingletonFactory) }
    }

    /**
     * ItineraryTracker is a Kotlin object, so this factory ignores the scope and always returns
     * that one instance.
     */
    object ClientSingletonFactory : (h_2<out Any>) -> ItineraryTracker {
        override fun invoke(scope: h_2<out Any>): ItineraryTracker {
            return ItineraryTracker
        }
    }
}
