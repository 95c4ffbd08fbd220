@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repository2.MetadataBridge
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the MetadataBridge type argument sets it apart.
 */
class TypeTokenC1 : o_2<MetadataBridge>() {
}
