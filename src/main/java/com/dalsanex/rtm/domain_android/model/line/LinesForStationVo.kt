package com.dalsanex.rtm.domain_android.model.line

import com.dalsanex.rtm.domain.model.line.LineVo
import java.util.SortedMap

/**
 * Represents a collection of line information for a station,
 * grouped by a "section" which consists of each line's operator and type.
 *
 * @property lineByOperatorAndType A map containing lines organized by operator and type.
 */
data class LinesForStationVo(
    private val lineByOperatorAndType: SortedMap<LinesForStationSection, List<LineVo>>
) {

    /**
     * Retrieves the list of [LineVo] objects for a specific section.
     * @param section The section to retrieve lines for.
     *
     * @return The list of [LineVo] objects for the given section, or null if the section is not present.
     */
    fun getLines(section: LinesForStationSection): List<LineVo>? {
        // The lookup goes through the map's ordering, so the key only has to compare equal to a
        // stored section; it need not be the same instance.
        return lineByOperatorAndType[section]
    }

    /**
     * Retrieves the list of [LineVo] objects for a specific operator and transport type.
     * @param operator The operator name.
     * @param type The type of transport.
     *
     * @return The list of [LineVo] objects for the given operator and type, or null if the combination is not present.
     */
    fun getLines(operator: String, type: Int): List<LineVo>? {
        val section : LinesForStationSection = LinesForStationSection(operator, type)
        return getLines(section)
    }

    /**
     * Retrieves all unique sections of line information (combinations of operator and type).
     *
     * @return The list of all sections.
     */
    fun getSections(): List<LinesForStationSection> {
        // This copies the keys in the map's sort order, so later changes to the map don't show in
        // the returned list.
        return lineByOperatorAndType.keys.toList()
    }
}
