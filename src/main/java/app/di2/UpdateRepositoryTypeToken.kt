/*
 * Kodein type token for UpdateRepository, kept in its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import facilities.UpdateRepository
import org.kodein.type.TypeReference

class UpdateRepositoryTypeToken : TypeReference<UpdateRepository>() {
}
