/*
 * Subclassing TypeReference captures AlertRepository as a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import alerts.AlertRepository
import org.kodein.type.TypeReference

class TypeTokenC0 : TypeReference<AlertRepository>() {
}
