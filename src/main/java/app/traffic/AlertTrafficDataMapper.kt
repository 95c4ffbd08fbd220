/*
 * Converts an AlertesTraficDataWs payload into an AlertTrafficDataVo by mapping its today, coming
 * and red alert lists through the injected AlertMapper. The results are passed to the constructor
 * in the order today, red, coming.
 */
package app.traffic

import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesTraficDataWs
import com.dalsanex.rtm.domain_android.model.common.TrafficDomain
import com.dalsanex.rtm.domain_android.model.traffic.AlertTrafficDataVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import logging.fail
import mapper.base.AbstractDataMapper

class AlertTrafficDataMapper (
    private val mapper: AlertMapper
) : AbstractDataMapper<Any, TrafficDomain, AlertesTraficDataWs, Any, AlertTrafficDataVo> () {
    override fun < T> convert (obj: Any, returnType: Class<T>): T{
        // Only AlertesTraficDataWs input with AlertTrafficDataVo as the target is handled; other
        // cases go to fail.
        if (obj !is AlertesTraficDataWs ||returnType != AlertTrafficDataVo:: class . java )
            fail("not implemented")
        return toDomain (obj) as T
    }


    fun toDomain (entry: AlertesTraficDataWs) : TrafficDomain {
        // A null list becomes empty, and null entries are dropped before mapping, so [a, null]
        // maps only a.
        val serversList: List<TrafficVo> = entry.alertesToday?.filterNotNull()?.let {

            mapper.convertAll (it, TrafficVo::class. java )
        } ?: ArrayList()

        val alertesComingList: List<TrafficVo> = entry.alertesComing?.filterNotNull()?.let {

            mapper.convertAll (it, TrafficVo::class. java )
        } ?: ArrayList()

        val alertesRedList: List<TrafficVo> = entry.alertesRed?.filterNotNull()?.let {

            mapper.convertAll (it, TrafficVo::class. java )
        } ?: ArrayList()

        return  AlertTrafficDataVo(serversList , alertesRedList, alertesComingList)
    }
}
