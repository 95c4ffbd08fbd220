@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.fenvavia.FenvaVia
import org.kodein.type.TypeReference

/**
 * Has no body; only the FenvaVia type argument sets it apart.
 */
class FenvaViaTypeToken : TypeReference<FenvaVia>() {
}
