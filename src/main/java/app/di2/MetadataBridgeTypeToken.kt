/*
 * Captures the MetadataBridge type for Kodein; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repository2.MetadataBridge
import org.kodein.type.TypeReference

class MetadataBridgeTypeToken : TypeReference<MetadataBridge>() {
}
