/*
 * Parking variant of SegmentVo that adds an optional ParkingVo; as a data class, its equality and
 * copy use only constructor values, so a copy's isSubscribed restarts from _isSubscribed.
 */
package com.dalsanex.rtm.domain_android.model.segment

import com.dalsanex.rtm.domain.model.parking.ParkingVo

import org.greenrobot.eventbus.EventBus

import kotlin.properties.Delegates

data class ParkingSegmentVo(
  override val name: String,
  override val code: String,
  override val category: String,
  override val color: String,
  override val categoryOrder: Int,
  override val order: Int,
  override var _isSubscribed: Boolean,
  private val isVisible: Boolean,
  private val isDefault: Boolean,
  private val isSubsidiary: Boolean,
  override val lineRef: String,

  val parking: ParkingVo?
): SegmentVo(name, code, category, color, categoryOrder, order, _isSubscribed, isVisible, isDefault, isSubsidiary, lineRef) {

  /**
   * Each assignment, even of an unchanged value, logs the change, mirrors it into _isSubscribed
   * and posts a SubscribeSegmentChangeEvent on the default EventBus.
   */
  override var isSubscribed: Boolean by Delegates.observable(_isSubscribed) { _, old, new ->
    println("isSubscribed changed from $old to $new")
    _isSubscribed = new
    EventBus.getDefault().post(SegmentVo.SubscribeSegmentChangeEvent())
  }
}
