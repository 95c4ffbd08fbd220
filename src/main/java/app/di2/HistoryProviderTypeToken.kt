/*
 * Captures the HistoryProvider type for Kodein; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import trip.HistoryProvider

class HistoryProviderTypeToken : TypeReference<HistoryProvider>() {
}
