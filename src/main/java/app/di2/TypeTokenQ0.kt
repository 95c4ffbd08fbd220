@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.vehicles.VehiclesRepository
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the VehiclesRepository type argument sets it apart.
 */
class TypeTokenQ0 : o_2<VehiclesRepository>() {
}
