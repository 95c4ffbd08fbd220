/*
 * Maps an InitWs network model to an InitDataVo, handing its optional interstitial to
 * InterstitialMapper; other inputs are logged and rejected with NotImplementedError.
 */
package mapper

import com.dalsanex.rtm.data.provider.network.model.hcnx.init.InitWs
import com.dalsanex.rtm.domain_android.model.common.InitDomain
import com.dalsanex.rtm.domain_android.model.init.InitDataVo
import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import app.events.EventPublisher
import logging.Logger
import mapper.base.AbstractDataMapper
import entity.DatabaseEntity

class InitDomainMapper(private val interstitialMapper: InterstitialMapper) :
    AbstractDataMapper<EventPublisher, InitDomain, InitWs, DatabaseEntity, InitDataVo>() {

    @Suppress("UNCHECKED_CAST")
    override fun <ReturnType : Any?> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return when {
            // The return type must equal InitDataVo exactly, so asking for InitDomain falls to the
            // else branch.
            obj is InitWs && InitDataVo::class.java == returnType -> obj.toDomain() as ReturnType
            else -> {
                Logger.log("not implemented")
                throw NotImplementedError()
            }
        }
    }

    /**
     * A null interstitial gives an InitDataVo holding null; a present one throws
     * MissingEntryException if it lacks required fields.
     */
    fun InitWs.toDomain(): InitDomain = InitDataVo(this.interstitial?.let { interstitialMapper.convert(it, InterstitialVo::class.java) })
}
