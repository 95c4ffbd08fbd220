/*
 * Turns a network ValdalixResultWs into a ValdalixResultVo by handing its rows list to
 * EscalatorItemMapper, which in turn passes each item's value to EscalatorMapper. convert only
 * guards the types and forwards to mapResult.
 */
package escalator.mapper

import com.dalsanex.rtm.data.provider.network.model.rtm.valdalix.ValdalixResultWs
import com.dalsanex.rtm.domain_android.model.common.EscalatorDomain
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorItemVo
import com.dalsanex.rtm.domain_android.model.escalator.ValdalixResultVo

import model.EmptyModel

import app.error.AppError.MissingEntryException
import logging.Logger

import mapper.base.AbstractDataMapper

class ValdalixResultMapper(private val escalatorItemMapper: EscalatorItemMapper) :
    AbstractDataMapper<EmptyModel, EscalatorDomain, ValdalixResultWs, EmptyModel, ValdalixResultVo>() {

    /**
     * Only ValdalixResultWs to ValdalixResultVo is supported. Anything else is logged and
     * throws NotImplementedError.
     */
    override fun <ReturnType : Any?> convert(
        obj: Any,
        returnType: Class<ReturnType>,
    ): ReturnType =
        if (obj !is ValdalixResultWs || ValdalixResultVo::class.java != returnType) {
            Logger.log("not implemented")
            throw NotImplementedError()
        } else {
            mapResult(obj) as ReturnType
        }

    protected
    fun mapResult(entry: ValdalixResultWs): EscalatorDomain {
        // Missing rows abort the whole result with MissingEntryException rather than producing an
        // empty list.
        val rows = entry.rows ?: throw MissingEntryException()
        // The rows go to escalatorItemMapper.convertAll with EscalatorItemVo as the target type,
        // which is the one pair its convert accepts.
        val value = escalatorItemMapper.convertAll(rows, EscalatorItemVo::class.java)
        return ValdalixResultVo(value)
    }
}
