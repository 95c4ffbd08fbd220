/*
 * Holds one escalator entry: its position, its type and a count that defaults to zero.
 */
package app.escalator2

import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo

class EscalatorInfo internal constructor(
        val index: Int,
        val type: EscalatorTypeVo,
        val count: Int = 0
)
