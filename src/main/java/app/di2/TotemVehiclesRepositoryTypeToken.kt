@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import com.dalsanex.rtm.data.repository.interfaces.totem.TotemVehiclesRepository
import org.kodein.type.TypeReference

/**
 * Has no body; only the TotemVehiclesRepository type argument sets it apart.
 */
class TotemVehiclesRepositoryTypeToken : TypeReference<TotemVehiclesRepository>() {
}
