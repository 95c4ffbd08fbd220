/*
 * Captures the NetworkPointRepositoryImpl type for Kodein through its supertype's type argument;
 * no body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repository2.NetworkPointRepositoryImpl
import org.kodein.type.TypeReference

class NetworkPointRepositoryImplTypeToken : TypeReference<NetworkPointRepositoryImpl>() {
}
