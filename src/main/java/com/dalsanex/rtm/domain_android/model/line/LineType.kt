package com.dalsanex.rtm.domain_android.model.line

/**
 * Enum representing the various types of public transportation lines, each associated with an integer type code
 * and a human-readable title. Supports lookup by type code or title.
 *
 * @property type The integer code identifying the line type.
 * @property title The readable name or label of the line type.
 */
enum class LineType(val type: Int, val title: String) {
    /**
     * Declaration order, not the type code, sets ordinal and natural ordering. Codes must stay
     * distinct, since each lookup returns the first matching branch.
     */
    SUBWAY(3, "METRO"),           // Subway/metro line
    TRAMWAY(1, "TRAM"),           // Tramway line
    BUS(2, "BUS"),                // Bus line
    SEA_SHUTTLE(4, "SEA_SHUTTLE"),// Sea shuttle line
    SCHOOLBUS(101, "SCHOOL_BUS"), // School bus line
    EVENINGBUS(150, "EVENING_BUS"),// Evening bus line
    NIGHTBUS(100, "NIGHT_BUS"),   // Night bus line
    COACH(10, "COACH_BUS"),       // Coach bus line
    TRAIN(11, "TRAIN"),           // Train line
    ON_DEMAND(12, "ON_DEMAND"),   // On-demand transport line
    DAYNIGHTBUS(200, "DAY_NIGHT_BUS"), // Combined day and night bus line
    /**
     * OTHER has no branch in either lookup, so any unlisted code, including 5, reaches it through
     * else.
     */
    OTHER(5, "");                 // Other or unknown type

    companion object {
        /**
         * Finds a [LineType] by its integer type code.
         *
         * @param type The integer code identifying the line type.
         * @return The corresponding [LineType]. If no match is found, returns [LineType.OTHER].
         */
        fun findLineType(type: Int): LineType = when (type) {
            // A constant added above needs a branch here and in the title lookup, or it quietly
            // resolves to OTHER.
            SUBWAY.type -> SUBWAY
            TRAMWAY.type -> TRAMWAY
            SEA_SHUTTLE.type -> SEA_SHUTTLE
            BUS.type -> BUS
            EVENINGBUS.type -> EVENINGBUS
            NIGHTBUS.type -> NIGHTBUS
            COACH.type -> COACH
            TRAIN.type -> TRAIN
            ON_DEMAND.type -> ON_DEMAND
            SCHOOLBUS.type -> SCHOOLBUS
            DAYNIGHTBUS.type -> DAYNIGHTBUS
            else -> OTHER
        }

        /**
         * Finds a [LineType] by its title.
         *
         * @param name The title of the line type.
         * @return The corresponding [LineType]. If no match is found, returns [LineType.OTHER].
         */
        fun findLineType(name: String): LineType = when (name) {
            // The match is exact and case-sensitive, so "metro" or " METRO" gives OTHER, not
            // SUBWAY.
            SUBWAY.title -> SUBWAY
            TRAMWAY.title -> TRAMWAY
            SEA_SHUTTLE.title -> SEA_SHUTTLE
            BUS.title -> BUS
            EVENINGBUS.title -> EVENINGBUS
            NIGHTBUS.title -> NIGHTBUS
            COACH.title -> COACH
            TRAIN.title -> TRAIN
            ON_DEMAND.title -> ON_DEMAND
            SCHOOLBUS.title -> SCHOOLBUS
            DAYNIGHTBUS.title -> DAYNIGHTBUS
            else -> OTHER
        }
    }
}
