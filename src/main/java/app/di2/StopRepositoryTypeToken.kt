/*
 * Kodein type token for StopRepository from remote.service, held by its supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import remote.service.StopRepository

class StopRepositoryTypeToken : TypeReference<StopRepository>() {
}
