/*
 * Kodein type token for TrickRepository, held in its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.handler.TrickRepository
import org.kodein.type.TypeReference

class TrickRepositoryTypeToken : TypeReference<TrickRepository>() {
}
