package app.pricing

import logging.Logger
import app.mapping.AbstractConverter
import app.transit.db.PriceDb
import com.dalsanex.rtm.domain.model.priceList.PriceProductVo
import com.dalsanex.rtm.domain.model.priceList.PriceVo
import kotlin.reflect.KClass

class PriceMapper : AbstractConverter<
        Any,
        PriceVo,
        Any,
        PriceDb,
        PriceProductVo
        >() {

    // Only the PriceDb to PriceProductVo pair is converted; any other input or return type is
    // logged.
    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        when {
            // Both the input type and the requested return type must match, since the cast below
            // is unchecked.
            obj is PriceDb && returnType == PriceProductVo::class -> {
                val product = toProduct(obj)
                return product as ReturnType
            }
            else -> {
                Logger.log("Not implemented")
                throw NotImplementedError()
            }
        }
    }

    // Arguments are positional, so their order must follow PriceProductVo's constructor.
    protected override fun toProduct(entry: PriceDb): PriceProductVo {
        return PriceProductVo(
            entry.products,
            entry.types,
            entry.priceOrder,
            entry.status,
            entry.conditions,
            entry.price,
            entry.completePrice
        )
    }
}
