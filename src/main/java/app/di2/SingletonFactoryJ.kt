package app.di2

import app.fenvavia.FenvaVia
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryJ : Function1<h_2<out Any>, FenvaVia> {
    /**
     * Returns a new FenvaVia on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): FenvaVia {
        return FenvaVia()
    }
}
