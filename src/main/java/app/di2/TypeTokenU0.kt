@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import facilities.UpdateRepository
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the UpdateRepository type argument sets it apart.
 */
class TypeTokenU0 : o_2<UpdateRepository>() {
}
