/*
 * Kodein type token for TotemVehiclesViewModel, captured through its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.vehicles.TotemVehiclesViewModel
import org.kodein.type.TypeReference

class TotemVehiclesViewModelTypeToken : TypeReference<TotemVehiclesViewModel>() {
}
