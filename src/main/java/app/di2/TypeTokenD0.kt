@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import cache.CacheSource
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the CacheSource type argument sets it apart.
 */
class TypeTokenD0 : o_2<CacheSource>() {
}
