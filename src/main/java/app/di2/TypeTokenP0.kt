@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.sync.LocalDataStore
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the LocalDataStore type argument sets it apart.
 */
class TypeTokenP0 : o_2<LocalDataStore>() {
}
