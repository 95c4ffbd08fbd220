/*
 * Holds a paging limit, an offset starting at zero and an optional filter type.
 */
package aroundme2

import com.dalsanex.rtm.domain_android.model.around_me.FilterType

class AroundMeFilter(val limit:Int, val offset: Int = 0, val filterType: FilterType? = null)
