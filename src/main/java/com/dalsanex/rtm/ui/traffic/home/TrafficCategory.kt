/*
 * Pairs each traffic category with a display label and a short code, and maps either one back to a
 * category regardless of case; any input that matches none of the first three gives LIGNE_AGGLO.
 */
package com.dalsanex.rtm.ui.traffic.home

import java.util.Locale

enum class TrafficCategory(val label: String, val code: String) {
    RTM("RTM", "RTM"),
    LECAR("lecar", "C13"),
    PARKINGS("Parkings", "p"),
    LIGNE_AGGLO("Lignes Agglo", "AUB");

    companion object {
        /**
         * Matches on code, so "c13" gives LECAR, while "lecar" falls through to LIGNE_AGGLO.
         */
        fun fromKey(key: String): TrafficCategory {
            // Locale.ROOT keeps the match from depending on the device language.
            return when (key.lowercase(Locale.ROOT)) {
                RTM.code.lowercase(Locale.ROOT) -> RTM
                LECAR.code.lowercase(Locale.ROOT) -> LECAR
                PARKINGS.code.lowercase(Locale.ROOT) -> PARKINGS
                else -> LIGNE_AGGLO
            }
        }

        /**
         * Matches on label instead, so "PARKINGS" gives PARKINGS.
         */
        fun fromTitle(title: String): TrafficCategory {
            return when (title.lowercase(Locale.ROOT)) {
                RTM.label.lowercase(Locale.ROOT) -> RTM
                LECAR.label.lowercase(Locale.ROOT) -> LECAR
                PARKINGS.label.lowercase(Locale.ROOT) -> PARKINGS
                else -> LIGNE_AGGLO
            }
        }
    }
}
