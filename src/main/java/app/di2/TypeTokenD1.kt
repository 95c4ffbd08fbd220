@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repository2.LineRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * Has no body; only the LineRepositoryImpl type argument sets it apart.
 */
class TypeTokenD1 : o_2<LineRepositoryImpl>() {
}
