/*
 * Kodein type token for SettingsStore, held in its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.store.SettingsStore
import org.kodein.type.TypeReference

class SettingsStoreTypeToken : TypeReference<SettingsStore>() {
}
