/*
 * Carries the BikeShelterRepository type to Kodein through its supertype's type argument, so it
 * survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import facilities.BikeShelterRepository
import org.kodein.type.TypeReference

class BikeShelterRepositoryTypeToken : TypeReference<BikeShelterRepository>() {
}
