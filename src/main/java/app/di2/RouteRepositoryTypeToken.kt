/*
 * Kodein type token for RouteRepository, kept in its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import remote.service.RouteRepository

class RouteRepositoryTypeToken : TypeReference<RouteRepository>() {
}
