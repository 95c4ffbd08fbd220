/*
 * Base value object for a segment: it holds display and ordering data, derives a Type and an
 * Android colour from raw strings, and groups segments by operator; setting isSubscribed keeps
 * _isSubscribed in step and broadcasts a SubscribeSegmentChangeEvent on the default EventBus.
 */
package com.dalsanex.rtm.domain_android.model.segment

import android.graphics.Color

import com.dalsanex.rtm.domain.model.common.ObjDomain

import org.greenrobot.eventbus.EventBus

import java.util.Locale

import kotlin.properties.Delegates

open class SegmentVo(
  open val name: String,
  open val code: String,
  open val category: String,
  open val color: String,
  open val categoryOrder: Int,
  open val order: Int,
  open var _isSubscribed: Boolean,
  private val isVisible: Boolean,
  private val isDefault: Boolean,
  private val isSubsidiary: Boolean,
  open val lineRef: String
): ObjDomain {

  class SubscribeSegmentChangeEvent

  /**
   * Seeded once at construction, so later direct writes to _isSubscribed do not change what this
   * getter returns.
   */
  open var isSubscribed: Boolean by Delegates.observable(_isSubscribed) { _, old, new ->
    println("isSubscribed changed from $old to $new")
    _isSubscribed = new
    EventBus.getDefault().post(SubscribeSegmentChangeEvent())
  }

  /**
   * Exact match only: "P" gives PARKING, while "Parking" gives TRANSPORT.
   */
  val type: Type
    get() = if (category.lowercase().contentEquals("p")) Type.PARKING else Type.TRANSPORT

  val androidColor: Int
    get() = (try {
      // Any string parseColor rejects falls back to Color.GRAY instead of crashing.
      Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
      null
    } catch (e: IndexOutOfBoundsException) {
      null
    }) ?: Color.GRAY

  enum class Type {
    TRANSPORT, PARKING
  }

  // Categories of their own operators keep their name; everything else is grouped under "RTM".
  fun groupByOperator() : String {
    fun categoryContains(it: String) : Boolean {
      return category.lowercase(Locale.getDefault()).contains(it)
    }

    return when {
      categoryContains("c13") -> {
        category
      }

      // Substring test, unlike type: "Parking" keeps its name here.
      categoryContains("p") -> {
        category
      }

      categoryContains("aub") -> {
        category
      }

      else -> {
        "RTM"
      }
    }
  }
}
