@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference as o_2
import places.FavoriteCache

/**
 * Has no body; only the FavoriteCache type argument sets it apart.
 */
class TypeTokenK0 : o_2<FavoriteCache>() {
}
