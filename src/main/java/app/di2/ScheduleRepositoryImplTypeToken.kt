/*
 * Kodein type token for the concrete ScheduleRepositoryImpl, captured through its generic
 * supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.repository2.ScheduleRepositoryImpl
import org.kodein.type.TypeReference

class ScheduleRepositoryImplTypeToken : TypeReference<ScheduleRepositoryImpl>() {
}
