@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.data2.TripRepository
import org.kodein.type.TypeReference

/**
 * This is app.data2.TripRepository, not the remote.service one used by RemoteTripRepositoryTypeToken.
 */
class TripRepositoryTypeToken : TypeReference<TripRepository>() {
}
