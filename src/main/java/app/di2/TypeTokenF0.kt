@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import cache.CacheRepository
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the CacheRepository type argument sets it apart.
 */
class TypeTokenF0 : o_2<CacheRepository>() {
}
