package app.filter

import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo

/** Posted when a clickable marker of the map is clicked. */
class MarkerClickEvent(val marker: MapMarkerVo)
