/*
 * Captures the RideDataRepository type for Kodein; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.fenvavia.RideDataRepository
import org.kodein.type.TypeReference

class RideDataRepositoryTypeToken : TypeReference<RideDataRepository>() {
}
