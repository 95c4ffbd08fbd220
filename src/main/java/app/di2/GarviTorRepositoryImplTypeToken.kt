@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repository2.GarviTorRepositoryImpl
import org.kodein.type.TypeReference

/**
 * Has no body; only the GarviTorRepositoryImpl type argument sets it apart.
 */
class GarviTorRepositoryImplTypeToken : TypeReference<GarviTorRepositoryImpl>() {
}
