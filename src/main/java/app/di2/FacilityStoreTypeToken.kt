/*
 * Captures the FacilityStore type for Kodein; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import facilities.FacilityStore
import org.kodein.type.TypeReference

class FacilityStoreTypeToken : TypeReference<FacilityStore>() {
}
