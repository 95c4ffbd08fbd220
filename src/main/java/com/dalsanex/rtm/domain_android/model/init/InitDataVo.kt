/*
 * Wraps an optional interstitial for init data. It compares and hashes by that single field, so
 * two instances are equal when they hold equal interstitials or when both hold null.
 */
package com.dalsanex.rtm.domain_android.model.init

import com.dalsanex.rtm.domain_android.model.common.InitDomain

class InitDataVo(val intersitial : InterstitialVo?) : InitDomain {
    override fun toString(): String {
        return "InitDataVo(intersitial=$intersitial)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InitDataVo) return false

        if (intersitial != other.intersitial) return false

        return true
    }

    override fun hashCode(): Int {
        // A null interstitial hashes to 0, consistent with equals treating two nulls as equal.
        return intersitial?.hashCode() ?: 0
    }
}
