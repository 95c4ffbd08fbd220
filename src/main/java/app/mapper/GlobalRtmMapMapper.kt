package app.mapper

import app.data.GlobalRtmMap
import app.mapping.AbstractConverter
import com.dalsanex.rtm.domain.model.common.update_file.GlobalRtmMapDomain
import com.dalsanex.rtm.domain.model.update_file.GlobalRtmMapVo
import entity.DatabaseEntity
import kotlin.reflect.KClass
import logging.Logger
import kotlin.NoWhenBranchMatchedException

internal class GlobalRtmMapMapper : AbstractConverter<DatabaseEntity, GlobalRtmMapDomain, DatabaseEntity, DatabaseEntity, GlobalRtmMapVo>() {

    // Only GlobalRtmMap -> GlobalRtmMapVo is supported; anything else is logged and rejected.
    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        @Suppress("UNCHECKED_CAST")
        return if (obj is GlobalRtmMap) {
            when (returnType) {
                GlobalRtmMapVo::class -> {
                    toDomain(obj) as ReturnType
                }

                else -> {
                    Logger.log("not implemented")
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            Logger.log("not implemented")
            throw NoWhenBranchMatchedException()
        }
    }

    private fun toDomain(dbModel: GlobalRtmMap): GlobalRtmMapDomain {
        // Fields are passed by position: url1 through url4 fill the first to fourth parameters, so
        // reordering either side swaps the URLs.
        return GlobalRtmMapVo(
            dbModel.url1,
            dbModel.url2,
            dbModel.url3,
            dbModel.url4,
        )
    }
}
