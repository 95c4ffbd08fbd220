@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import facilities.FacilityService
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the FacilityService type argument sets it apart.
 */
class TypeTokenT0 : o_2<FacilityService>() {
}
