@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.handler.TrickRepository
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the TrickRepository type argument sets it apart.
 */
class TypeTokenV0 : o_2<TrickRepository>() {
}
