/*
 * Value key combining filter type, line names, selection and level.
 */
package app.keys

import com.dalsanex.rtm.domain_android.model.around_me.FilterType

data class PoiKey(val type: FilterType, val lineNames: String?, val selected: Boolean, val levelPerRange: Float?)
