package app.di2

import js.c_2
import ks.h_2
import ks.s_2
import ms.d_2
import ms.o_2
import ms.r_2
import app.format.ItineraryTracker

object ClientModule : (c_2.b_2) -> Unit {
    override fun invoke(module: c_2.b_2) {
        module.registerBindings()
    }

    // Binds the tracker object as a singleton.
    private fun c_2.b_2.registerBindings() {
        // Unlike the storage blocks, the key and implementation types are both ItineraryTracker,
        // and a named factory replaces the lambda.
        d(
            d_2(r_2.d(object : o_2<ItineraryTracker>() {}.a()), ItineraryTracker::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<ItineraryTracker>() {}.a()), ItineraryTracker::class.java),
                    null,
                    true,
                    ClientSingletonFactory,
                ),
            )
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
