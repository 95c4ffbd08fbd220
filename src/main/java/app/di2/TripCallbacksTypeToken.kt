@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import trip.TripCallbacks

/**
 * Has no body; only the TripCallbacks type argument sets it apart.
 */
class TripCallbacksTypeToken : TypeReference<TripCallbacks>() {
}
