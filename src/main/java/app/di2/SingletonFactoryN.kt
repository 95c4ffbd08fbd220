package app.di2

import app.store.ValueTypeStore
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryN : Function1<h_2<out Any>, ValueTypeStore> {
    /**
     * Returns a new ValueTypeStore on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): ValueTypeStore {
        return ValueTypeStore()
    }
}
