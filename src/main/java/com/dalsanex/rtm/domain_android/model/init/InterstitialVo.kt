/*
 * Describes one interstitial: its id, title, active window from startDate to endDate, an interval,
 * a background color, an image URL and an optional redirect. It implements Serializable so it can
 * be passed whole, and every field type it holds (String, Calendar, Int) is itself serializable.
 * equals and hashCode cover all eight fields in the same order.
 */
package com.dalsanex.rtm.domain_android.model.init

import com.dalsanex.rtm.domain_android.model.common.InitDomain
import java.io.Serializable
import java.util.Calendar

class InterstitialVo(val id : String,
                     val title : String, val startDate : Calendar, val endDate : Calendar, val interval : Int, val backgroundColor : Int,
                     val urlImage : String, val redirect : String?) : InitDomain, Serializable {

    override fun toString(): String {
        return "InterstitialVo(id=$id, title=$title, startDate=$startDate, endDate=$endDate, interval=$interval, backgroundColor=$backgroundColor, urlImage=$urlImage, redirect=$redirect)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InterstitialVo) return false

        if (id != other.id) return false
        if (title != other.title) return false
        // Calendar.equals compares the time value together with settings such as time zone and
        // leniency, so the same instant in two zones is not equal.
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (interval != other.interval) return false
        if (backgroundColor != other.backgroundColor) return false
        if (urlImage != other.urlImage) return false
        if (redirect != other.redirect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        // Int fields are added directly as their own hash: interval 5 after an accumulated 100
        // gives 31*100 + 5 = 3105.
        result = 31 * result + interval
        result = 31 * result + backgroundColor
        result = 31 * result + urlImage.hashCode()
        // A null redirect contributes 0, matching equals where two null redirects are equal.
        result = 31 * result + (redirect?.hashCode() ?: 0)
        return result
    }
}
