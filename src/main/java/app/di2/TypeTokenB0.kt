/*
 * Subclassing TypeReference captures app.repo's FavoriteRepository as a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repo.FavoriteRepository
import org.kodein.type.TypeReference

class TypeTokenB0 : TypeReference<FavoriteRepository>() {
}
