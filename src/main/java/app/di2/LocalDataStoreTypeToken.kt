/*
 * Captures the LocalDataStore type for Kodein; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.sync.LocalDataStore
import org.kodein.type.TypeReference

class LocalDataStoreTypeToken : TypeReference<LocalDataStore>() {
}
