/*
 * Captures the BikesRepositoryImpl type for Kodein; the class has no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import bikes.BikesRepositoryImpl
import org.kodein.type.TypeReference

class BikesRepositoryImplTypeToken : TypeReference<BikesRepositoryImpl>() {
}
