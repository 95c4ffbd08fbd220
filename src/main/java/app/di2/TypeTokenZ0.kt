@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.fenvavia.RideDataRepository
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the RideDataRepository type argument sets it apart.
 */
class TypeTokenZ0 : o_2<RideDataRepository>() {
}
