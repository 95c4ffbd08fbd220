/*
 * Captures the PlaceStore type for Kodein; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.store.PlaceStore
import org.kodein.type.TypeReference

class PlaceStoreTypeToken : TypeReference<PlaceStore>() {
}
