package app.line

import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import app.util.compareNatural
import java.util.Comparator

class PassageLineComparator(private val lineComparator: LineComparator):Comparator<PassageWithLineVo> {
   override fun compare(o1: PassageWithLineVo?, o2: PassageWithLineVo?):Int{
        // Only the commercial names are compared. A missing second name is compared as an empty
        // string.
        val lineName1 = o1?.line?.commercialLineName
        val lineName2 = o2?.line?.commercialLineName ?: ""
        if (lineName1 != null) {
            return lineName1.compareNatural(lineName2, true, false)
        }
        // When the first name is missing, it is compared as an empty string as well.
        return "".compareNatural(lineName2, true, false)
    }
}
