package com.dalsanex.rtm.domain_android.model.line

/**
 * Enum representing the various transport operators, each associated with an identifier string.
 * Provides a method to find the matching [Operator] by case-insensitive string comparison.
 *
 * @property operator The display name or identifier of the operator.
 */
enum class Operator(val operator: String) {
    RTM("RTM"),
    LIGNES_AGGLO("Lignes agglo"), // Agglomeration lines
    CI0TABUS("Ciotabus"),   // Ciotabus operator
    /**
     * This constant is matched by its identifier, not its name: "LECAR" resolves to CAR13, while
     * "car13" gives OTHER.
     */
    CAR13("lecar"),         // Lecar operator
    ULYSSE("Ulysse"),       // Ulysse operator
    COTE_BLEUE("Côte bleue"), // Côte bleue operator
    COLLINES("Collines"),   // Collines operator
    CIGALES("Cigales"),     // Cigales operator
    MARCOULINES("Marcouline"), // Marcouline operator
    LER("LER"),             // LER operator
    OTHER("");              // Other or unknown operator

    companion object {
        /**
         * Finds the corresponding [Operator] by comparing the given string, case-insensitively,
         * to known operator names. Returns [Operator.OTHER] if no match is found.
         *
         * @param operator The string representing the operator's name or identifier.
         * @return The matching [Operator] enum value, or [Operator.OTHER] if not found.
         */
        fun findOperator(operator: String): Operator {
            // lowercase() does not depend on the device locale, so only letter case is ignored.
            // Spaces and accents must still match: "COTE BLEUE" gives OTHER, while "CÔTE BLEUE"
            // gives COTE_BLEUE.
            return when (operator.lowercase()) {
                RTM.operator.lowercase() -> RTM
                LIGNES_AGGLO.operator.lowercase() -> LIGNES_AGGLO
                CI0TABUS.operator.lowercase() -> CI0TABUS
                CAR13.operator.lowercase() -> CAR13
                ULYSSE.operator.lowercase() -> ULYSSE
                COTE_BLEUE.operator.lowercase() -> COTE_BLEUE
                COLLINES.operator.lowercase() -> COLLINES
                CIGALES.operator.lowercase() -> CIGALES
                MARCOULINES.operator.lowercase() -> MARCOULINES
                LER.operator.lowercase() -> LER
                else -> OTHER
            }
        }
    }
}
