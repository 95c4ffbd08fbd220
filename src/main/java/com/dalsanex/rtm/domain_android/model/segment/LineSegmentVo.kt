/*
 * Models a line as a subscribable segment, adding an operator and a line type taken from the
 * attached line or, failing that, guessed from the name. Subscription state lives in _isSubscribed
 * and is changed through isSubscribed, whose setter posts a SubscribeSegmentChangeEvent on the
 * default EventBus. Equality and hashing are written by hand over the constructor values, with
 * _isSubscribed standing for the subscription.
 */
package com.dalsanex.rtm.domain_android.model.segment

import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.line.Operator
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import kotlin.properties.Delegates

class LineSegmentVo(
    override val name: String,
    override val lineRef: String,
    override val code: String,
    override val category: String,
    override val color: String,
    override val categoryOrder: Int,
    override val order: Int,
    isSubscribed: Boolean,
    private val isVisible: Boolean,
    private val isDefault: Boolean,
    private val isSubsidiary: Boolean,
    val line: LineVo?
) : SegmentVo(
    name,
    code,
    category,
    color,
    categoryOrder,
    order,
    isSubscribed,
    isVisible,
    isDefault,
    isSubsidiary,
    lineRef
) {
    /**
     * Seeded from the constructor flag; equals, hashCode and toString read this value.
     */
    override var _isSubscribed: Boolean = isSubscribed

    /**
     * Every assignment, even of the same value, copies it into _isSubscribed and posts one event;
     * setting _isSubscribed directly leaves this property and listeners unchanged.
     */
    override var isSubscribed: Boolean by Delegates.observable(_isSubscribed) { _, _, newVal ->
        _isSubscribed = newVal
        EventBus.getDefault().post(SubscribeSegmentChangeEvent())
    }


    /**
     * 运营公司
     */
    val operator: Operator
        get() {
            // The line's own operator wins when findOperator recognises it; otherwise the name
            // decides.
            this.line?.operator?.let {
                Operator.findOperator(it)?.let { found -> return found }
            }
            // For example "Ferry 2" gives RTM.
            if (name.lowercase(Locale.getDefault()).contains("nav") || name.lowercase(Locale.getDefault()).contains("ferry")) {
                return Operator.RTM
            } else if (name.uppercase(Locale.getDefault()).contains("C")) {
                return Operator.CAR13
            }
            return Operator.OTHER
        }

    /**
     * line类型
     */
    val lineType: LineType
        get() {
            this.line?.type?.let {
                val type = LineType.findLineType(it)
                // Day-night buses are reported as plain buses; an unrecognised type falls through
                // to the name check below.
                if (type == LineType.DAYNIGHTBUS) {
                    return LineType.BUS
                }
                if (type != null) {
                    return type
                }
            }
            // "Nav 1" gives SEA_SHUTTLE; any other name, or a missing line, gives BUS.
            if (name.lowercase().contains("ferry") || name.lowercase().contains("nav")) {
                return LineType.SEA_SHUTTLE
            }
            return LineType.BUS
        }

    /**
     * Uses the same fields as equals with the usual 31 multiplier; booleans count as 1 or 0 and a
     * null line as 0, so toggling the subscription changes the hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + lineRef.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + categoryOrder
        result = 31 * result + order
        result = 31 * result + (if (_isSubscribed) 1 else 0)
        result = 31 * result + (if (isVisible) 1 else 0)
        result = 31 * result + (if (isDefault) 1 else 0)
        result = 31 * result + (if (isSubsidiary) 1 else 0)
        result = 31 * result + (line?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same twelve values hashCode uses, so segments differing only in subscription
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineSegmentVo) return false

        if (name != other.name) return false
        if (lineRef != other.lineRef) return false
        if (code != other.code) return false
        if (category != other.category) return false
        if (color != other.color) return false
        if (categoryOrder != other.categoryOrder) return false
        if (order != other.order) return false
        if (_isSubscribed != other._isSubscribed) return false
        if (isVisible != other.isVisible) return false
        if (isDefault != other.isDefault) return false
        if (isSubsidiary != other.isSubsidiary) return false
        if (line != other.line) return false

        return true
    }

    override fun toString(): String {
        return "LineSegmentVo(name=$name, lineRef=$lineRef, code=$code, category=$category, color=$color, categoryOrder=$categoryOrder, order=$order, _isSubscribed=$_isSubscribed, isVisible=$isVisible, isDefault=$isDefault, isSubsidiary=$isSubsidiary, line=$line)"
    }


}
