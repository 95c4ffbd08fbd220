@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import alerts.AlertRepository
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the AlertRepository type argument sets it apart.
 */
class TypeTokenC0 : o_2<AlertRepository>() {
}
