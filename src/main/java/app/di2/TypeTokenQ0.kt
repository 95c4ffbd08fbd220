package app.di2

import app.vehicles.VehiclesRepository
import ms.o_2

/**
 * Has no body; only the VehiclesRepository type argument sets it apart.
 */
class TypeTokenQ0 : o_2<VehiclesRepository>() {
}
