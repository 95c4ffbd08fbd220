/*
 * Carries a transit line for drawing on a Google map, passing its line fields up to LineVo and
 * keeping the polyline options used to draw it.
 */
package com.dalsanex.rtm.domain_android.model.map

import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapLineVo(
    override val ref: String,
    override val commercialLineName: String,
    override val color: String?,
    override val type: Int,
    override val operator: String,
    override val graphs: String?,
    override var terminus1: String? = null,
    override var terminus2: String? = null,
    override val numLine: String?,
    override val polyLinesOptions: List<PolylineOptions>,
    override val isClickable : Boolean = false,
    override val isSubsidiary : Boolean = false
) : LineVo(
    ref,
    commercialLineName,
    color,
    type,
    operator,
    graphs,
    terminus1,
    terminus2,
    numLine
), MapPolylineVo {
    /**
     * Starts empty and, as a body property, is kept neither in the parcel nor in data-class
     * equality or copies.
     */
    override var polylines: ArrayList<Polyline> = arrayListOf()
    override val lineType: Int get() = type
}
