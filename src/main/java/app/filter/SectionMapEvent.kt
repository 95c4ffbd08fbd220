package app.filter

import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo

/** The paths of a trip's sections, to draw on the map. */
class SectionMapEvent(val section: List<MapPathSectionVo>)
