@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import com.dalsanex.rtm.data.repository.interfaces.totem.TotemDataRepository
import org.kodein.type.TypeReference

/**
 * Has no body; only the TotemDataRepository type argument sets it apart.
 */
class TotemDataRepositoryTypeToken : TypeReference<TotemDataRepository>() {
}
