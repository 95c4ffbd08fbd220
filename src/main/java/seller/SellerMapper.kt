package seller

import logging.Logger
import app.db.entity.SellerDb
import app.mapping.AbstractConverter
import com.dalsanex.rtm.domain.model.common.seller.SellerDomain
import com.dalsanex.rtm.domain.model.seller.SellerVo
import kotlin.reflect.KClass

class SellerMapper: AbstractConverter<Any, SellerDomain, Any, SellerDb, SellerVo>() {
    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        return when(obj) {
            is SellerDb -> {
                // The check is against SellerVo, not the declared SellerDomain type, so requesting
                // SellerDomain::class is not served here.
                if(returnType == SellerVo::class) {
                    toDomain(obj) as ReturnType
                } else {
                    Logger.fail("not implemented")
                }
            }
            else -> {
                Logger.fail("not implemented")
            }
        }
    }

    fun toDomain(entry: SellerDb): SellerDomain = SellerVo(
        entry.thirdPartyCode,
        entry.commerceType,
        entry.address,
        entry.postalCode,
        entry.city,
        entry.latitude,
        entry.longitude,
        entry.availableProduct1,
        entry.availableProduct2,
        entry.availableProduct3,
        entry.availableProduct4,
        entry.availableProduct5,
        entry.availableProduct6
    )
}
