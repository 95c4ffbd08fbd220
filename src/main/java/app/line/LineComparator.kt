/*
 * Orders lines by operator enum position, then by line type enum position, then by commercial
 * name. Names are compared only when both earlier keys tie, and a name starting with a digit sorts
 * after one starting with a letter.
 */
package app.line

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.line.Operator
import app.util.compareNatural
import java.util.Comparator

class LineComparator : Comparator<LineVo> {

    /**
     * Unknown operator or type strings are compared by whatever enum value the find functions
     * return for them.
     */
    private val comparator: Comparator<LineVo> = compareBy<LineVo> { Operator.findOperator(it.operator).ordinal }
        .thenBy { LineType.findLineType(it.type).ordinal }

    // Names starting with a digit are sorted after the other names.
    private fun compareCommercialNames(s1: String, s2: String): Int {
        var result: Int
        // An empty name makes first() throw NoSuchElementException. For example, "10" against "A"
        // returns 1, so "A" is listed first.
        if (s1.first().isDigit()) {
            result = if (s2.first().isDigit()) {
                s1.compareNatural(s2, true, false)
            } else {
                1
            }
        } else {
            if (s2.first().isDigit()) {
                result = -1
            } else {
                result = s1.compareNatural(s2, true, false)
            }
        }
        return result
    }

    override fun compare(line1: LineVo, line2: LineVo): Int {
        val result = comparator.compare(line1, line2)
        return if (result == 0) compareCommercialNames(line1.commercialLineName, line2.commercialLineName) else result
    }
}
