/*
 * Captures the LineRepositoryImpl type for Kodein lookups; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repository2.LineRepositoryImpl
import org.kodein.type.TypeReference

class LineRepositoryImplTypeToken : TypeReference<LineRepositoryImpl>() {
}
