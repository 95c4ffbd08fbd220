package app.filter

import com.dalsanex.rtm.domain_android.model.around_me.FilterType

/** Posted when the home map's filter changes; null means no filter. */
class FilterTypeChangedEvent(val filterType: FilterType?)
