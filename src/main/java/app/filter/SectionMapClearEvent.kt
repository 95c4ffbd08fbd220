package app.filter

import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo

/** The points of a trip's sections (departure, steps, arrival), to mark on the map. */
class SectionMapClearEvent(val section: List<MapPointSectionVo>)
