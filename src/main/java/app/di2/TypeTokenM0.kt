@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference as o_2
import remote.service.TripRepository

/**
 * This is remote.service.TripRepository, not the app.data2 one used by TypeTokenV.
 */
class TypeTokenM0 : o_2<TripRepository>() {
}
