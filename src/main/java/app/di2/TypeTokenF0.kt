/*
 * Captures CacheRepository as a Kodein type token by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import cache.CacheRepository
import org.kodein.type.TypeReference

class TypeTokenF0 : TypeReference<CacheRepository>() {
}
