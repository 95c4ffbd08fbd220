package app.di2

import app.store.PlaceStore
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryK : Function1<h_2<out Any>, PlaceStore> {
    /**
     * Returns a new PlaceStore on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): PlaceStore {
        return PlaceStore()
    }
}
