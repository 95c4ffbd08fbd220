@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repository2.NetworkPointRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the NetworkPointRepositoryImpl type argument sets it apart.
 */
class TypeTokenO0 : o_2<NetworkPointRepositoryImpl>() {
}
