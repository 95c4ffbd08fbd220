package app.di2

import app.repository2.MetadataBridge
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryO : Function1<h_2<out Any>, MetadataBridge> {
    /**
     * Returns a new MetadataBridge on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): MetadataBridge {
        return MetadataBridge()
    }
}
