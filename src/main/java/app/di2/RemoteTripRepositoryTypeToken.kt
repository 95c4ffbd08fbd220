@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import remote.service.TripRepository

/**
 * This is remote.service.TripRepository, not the app.data2 one used by TripRepositoryTypeToken.
 */
class RemoteTripRepositoryTypeToken : TypeReference<TripRepository>() {
}
