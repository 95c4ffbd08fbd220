package app.di2

import facilities.ParkingRepository
import ms.o_2

/**
 * Has no body; only the ParkingRepository type argument sets it apart.
 */
class TypeTokenF1 : o_2<ParkingRepository>() {
}
