/*
 * Kodein type token for VehiclesRepository, captured through its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.vehicles.VehiclesRepository
import org.kodein.type.TypeReference

class VehiclesRepositoryTypeToken : TypeReference<VehiclesRepository>() {
}
