/*
 * Holds one station line entry for the StationDomain model. isSubsidiary defaults to false, so
 * callers may leave it out.
 */
package com.dalsanex.rtm.domain.model.station

import com.dalsanex.rtm.domain.model.common.station.StationDomain

data class StationLineVo(val title : String,
                            val networkPointName : String,
                           val direction : Int,
                           val concatId : String,
                           val autoOrdo : Long,
                           val lineRef : String,
                           val isSubsidiary:Boolean = false): StationDomain
