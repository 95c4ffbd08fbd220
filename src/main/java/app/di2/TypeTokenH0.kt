/*
 * Captures places.FavoriteRepository as a type token, separate from app.repo's same-named type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import places.FavoriteRepository

class TypeTokenH0 : TypeReference<FavoriteRepository>() {
}
