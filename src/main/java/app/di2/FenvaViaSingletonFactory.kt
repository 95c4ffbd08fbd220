package app.di2

import app.fenvavia.FenvaVia
import org.kodein.di.bindings.NoArgBindingDI

object FenvaViaSingletonFactory : Function1<NoArgBindingDI<out Any>, FenvaVia> {
    /**
     * Returns a new FenvaVia on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): FenvaVia {
        return FenvaVia()
    }
}
