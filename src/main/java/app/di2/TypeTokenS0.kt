@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import facilities.BikeShelterRepository
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the BikeShelterRepository type argument sets it apart.
 */
class TypeTokenS0 : o_2<BikeShelterRepository>() {
}
