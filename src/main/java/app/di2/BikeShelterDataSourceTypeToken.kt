@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import trip.BikeShelterDataSource

/**
 * Has no body; only the BikeShelterDataSource type argument sets it apart.
 */
class BikeShelterDataSourceTypeToken : TypeReference<BikeShelterDataSource>() {
}
