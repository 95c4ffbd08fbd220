package app.di2

import app.sync.LocalDataStore
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryB : Function1<h_2<out Any>, LocalDataStore> {
    /**
     * Returns a new LocalDataStore on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): LocalDataStore {
        return LocalDataStore()
    }
}
