/*
 * Segments of one category split into favorite, today and coming lists, plus a parking flag.
 */
package com.dalsanex.rtm.domain_android.model.segment

import app.error.AppError

data class SegmentsForCategoryVo(
  val favorite: List<SegmentWithTrafficVo>,
  val today: List<SegmentWithTrafficVo>,
  val coming: List<SegmentWithTrafficVo>,
  val isParking: Boolean
) {
  /**
   * Indexes 0, 1 and 2 map to those lists; any other index throws AppError.NotImplemented.
   */
  fun getForSection(section: Int): List<SegmentWithTrafficVo> {
    return when (section) {
      0 -> favorite
      1 -> today
      2 -> coming
      else -> throw AppError.NotImplemented("Not implemented")
    }
  }

  companion object
}
