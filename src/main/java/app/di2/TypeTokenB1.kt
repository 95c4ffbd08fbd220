@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.store.ValueTypeStore
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the ValueTypeStore type argument sets it apart.
 */
class TypeTokenB1 : o_2<ValueTypeStore>() {
}
