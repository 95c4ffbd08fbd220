/*
 * Kodein binding function that builds a MetadataBridge with no arguments.
 */
package app.di2

import app.repository2.MetadataBridge
import org.kodein.di.bindings.NoArgBindingDI

object MetadataBridgeSingletonFactory : Function1<NoArgBindingDI<out Any>, MetadataBridge> {
    /**
     * Ignores the receiver; each call returns a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): MetadataBridge {
        return MetadataBridge()
    }
}
