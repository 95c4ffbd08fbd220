/*
 * Records the PlaceRepository type in a Kodein TypeReference subclass, used as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import places.PlaceRepository

class TypeTokenE0 : TypeReference<PlaceRepository>() {
}
