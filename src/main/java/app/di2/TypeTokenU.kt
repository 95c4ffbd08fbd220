@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference as o_2
import remote.service.StopRepository

/**
 * Has no body; only the StopRepository type argument sets it apart.
 */
class TypeTokenU : o_2<StopRepository>() {
}
