package app.di2

import ms.o_2
import trip.HistoryProvider

/**
 * Has no body; only the HistoryProvider type argument sets it apart.
 */
class TypeTokenZ : o_2<HistoryProvider>() {
}
