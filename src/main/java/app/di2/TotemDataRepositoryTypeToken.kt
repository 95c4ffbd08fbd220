@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import com.dalsanex.rtm.data.repository.interfaces.totem.TotemDataRepository as MapLayerRepository
import org.kodein.type.TypeReference

/**
 * Has no body; only the MapLayerRepository type argument sets it apart.
 */
class TotemDataRepositoryTypeToken : TypeReference<MapLayerRepository>() {
}
