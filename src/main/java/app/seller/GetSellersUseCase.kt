/*
 * Loads the seller history from SellerRepository and converts each record into a SellerVo through
 * SellerMapper.
 */
package app.seller

import app.di2.AppModule
import com.dalsanex.rtm.data.repository.interfaces.rtm.SellerRepository
import seller.SellerMapper
import com.dalsanex.rtm.domain.model.seller.SellerVo
import org.kodein.di.instance
import usecase2.UseCase

class GetSellersUseCase : UseCase<Unit, List<SellerVo>>() {

    /**
     * Both dependencies come from AppModule.module through Kodein property delegates. They are
     * resolved on first access, not when the object is built.
     */
    private val repository: SellerRepository by AppModule.module.instance()
    private val mapper: SellerMapper by AppModule.module.instance()

    override suspend fun doExecute(params: Unit?): List<SellerVo> {
        return mapper.convertAll(repository.getHistory(), SellerVo::class)
    }
}
