/*
 * Captures FavoriteCache as a Kodein type token by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import places.FavoriteCache

class TypeTokenK0 : TypeReference<FavoriteCache>() {
}
