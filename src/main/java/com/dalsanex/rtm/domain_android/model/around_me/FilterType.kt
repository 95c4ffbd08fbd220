package com.dalsanex.rtm.domain_android.model.around_me

import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo

/**
 * A layer of the map and of the "around me" list. number is the id carried by deep links
 * (rtm://home/{number}), saved states and the web view's redirection; it also orders the
 * around-me sections. zoomType is the zoom from which the layer's markers are drawn.
 */
enum class FilterType(val number: Int, val zoomType: ZoomType) {
    SUBWAY(0, ZoomType.LEVEL_ZERO),
    TRAMWAY(1, ZoomType.LEVEL_ZERO),
    PARKING(2, ZoomType.LEVEL_TWO),
    BUS(3, ZoomType.LEVEL_ONE),
    LECAR(4, ZoomType.LEVEL_ONE),
    SCHOOL_BUS(5, ZoomType.LEVEL_ONE),
    TRAIN(6, ZoomType.LEVEL_ONE),
    SEA_SHUTTLE(7, ZoomType.LEVEL_TWO),
    BICYCLE(8, ZoomType.LEVEL_TWO),
    BICYCLE_STATION(9, ZoomType.LEVEL_TWO),
    BICYCLE_SHELTERS(10, ZoomType.LEVEL_TWO),
    SCOOTER(11, ZoomType.LEVEL_TWO),
    SCOOTER_BLABLARIDE(12, ZoomType.LEVEL_TWO),
    DRAVETOR(13, ZoomType.LEVEL_TWO),
    TOTEM(14, ZoomType.LEVEL_TWO),
    SELLER(15, ZoomType.LEVEL_TWO);

    companion object {
        fun fromId(number: Int): FilterType? = values().firstOrNull { it.number == number }

        fun findFilterType(lineType: LineType): FilterType = when (lineType) {
            LineType.SUBWAY -> SUBWAY
            LineType.TRAMWAY -> TRAMWAY
            LineType.SEA_SHUTTLE -> SEA_SHUTTLE
            LineType.SCHOOLBUS -> SCHOOL_BUS
            LineType.TRAIN -> TRAIN
            else -> BUS
        }

        fun findFilterType(station: StationCompleteVo): FilterType =
            (station as? com.dalsanex.rtm.domain_android.model.common.MapMarkerVo)?.filterType ?: findFilterType(LineType.findLineType(station.type))
    }
}
