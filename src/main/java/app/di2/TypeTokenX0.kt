@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.fenvavia.FenvaVia
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the FenvaVia type argument sets it apart.
 */
class TypeTokenX0 : o_2<FenvaVia>() {
}
