/*
 * Captures the FacilityService type for Kodein; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import facilities.FacilityService
import org.kodein.type.TypeReference

class FacilityServiceTypeToken : TypeReference<FacilityService>() {
}
