/*
 * Kodein type token for ValueTypeStore, held in its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.store.ValueTypeStore
import org.kodein.type.TypeReference

class ValueTypeStoreTypeToken : TypeReference<ValueTypeStore>() {
}
