/*
 * Captures the CacheSource type as a Kodein type token through TypeReference subclassing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import cache.CacheSource
import org.kodein.type.TypeReference

class TypeTokenD0 : TypeReference<CacheSource>() {
}
