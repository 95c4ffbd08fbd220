/*
 * Converts a network escalator item into an EscalatorItemVo by unwrapping its value and delegating
 * that inner object to EscalatorMapper. convert is the single entry point: it checks the input and
 * requested type, then calls mapItem.
 */
package escalator.mapper

import com.dalsanex.rtm.data.provider.network.model.rtm.valdalix.EscalatorItemWs
import com.dalsanex.rtm.domain_android.model.common.EscalatorDomain
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorItemVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo

import model.EmptyModel

import app.error.AppError.MissingEntryException
import logging.Logger

import mapper.base.AbstractDataMapper

class EscalatorItemMapper(private val escalatorMapper: EscalatorMapper) :
    AbstractDataMapper<EmptyModel, EscalatorDomain, EscalatorItemWs, EmptyModel, EscalatorItemVo>() {

    override fun <ReturnType : Any?> convert(
        obj: Any,
        returnType: Class<ReturnType>,
    ): ReturnType =
        if (obj !is EscalatorItemWs || EscalatorItemVo::class.java != returnType) {
            // Any other input type or requested class is logged and fails with
            // NotImplementedError.
            Logger.log("not implemented")
            throw NotImplementedError()
        } else {
            mapItem(obj) as ReturnType
        }

    protected
    fun mapItem(entry: EscalatorItemWs): EscalatorDomain {
        // A null value aborts with MissingEntryException before EscalatorMapper is called.
        val ws = entry.value ?: throw MissingEntryException()
        val value = escalatorMapper.convert(ws, EscalatorVo::class.java)
        return EscalatorItemVo(value)
    }
}
