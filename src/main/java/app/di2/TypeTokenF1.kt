@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import facilities.ParkingRepository
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the ParkingRepository type argument sets it apart.
 */
class TypeTokenF1 : o_2<ParkingRepository>() {
}
