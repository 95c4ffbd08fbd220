@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference as o_2
import trip.FavoriteDao

/**
 * Has no body; only the FavoriteDao type argument sets it apart.
 */
class TypeTokenL0 : o_2<FavoriteDao>() {
}
