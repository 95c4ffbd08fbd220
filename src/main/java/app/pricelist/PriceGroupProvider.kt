/*
 * Builds a price tree from all `PriceDb` entries of `RawDataSource`. Entries are grouped first by
 * `types`, then inside each type by `products`. Each product group is converted to
 * `PriceProductVo` by `PriceMapper`. Both dependencies are resolved lazily from `AppModule.di`.
 */
package app.pricelist

import app.di2.AppModule
import app.transit.db.PriceDb
import remote.service.RawDataSource
import app.pricing.PriceMapper
import com.dalsanex.rtm.domain.model.priceList.PriceGroupVo
import com.dalsanex.rtm.domain.model.priceList.PriceProductVo
import org.kodein.di.instance
import usecase2.UseCase

class PriceGroupProvider : UseCase<Unit, List<PriceGroupVo>>()
{
	// ==== Injected ===================================================================================================
	private val repository: RawDataSource by AppModule.di.instance()
	private val mapper: PriceMapper by AppModule.di.instance()

	// ==== UseCase functions ==========================================================================================
	override suspend fun doExecute(params: Unit?): List<PriceGroupVo>
	{
		// Sorting before `groupBy` matters, because `groupBy` keeps keys in first-seen order; type
		// nodes therefore come out ordered by their lowest `priceOrder`.
		val priceListDb = repository.listRawData().filterIsInstance(PriceDb::class.java).sortedWith(GroupPriceComparator())
		val result = ArrayList<PriceGroupVo>()
		val groupedByTypes = priceListDb.groupBy{ it.types }
		for((type, types) in groupedByTypes)
		{
			val typeList = types.sortedWith(SubgroupPriceComparator())
			val firstType = typeList.first()
			// `first()` cannot fail, since `groupBy` never makes an empty group; the node takes
			// the lowest `priceOrder` of its entries.
			val addingType = PriceGroupVo(type, firstType.priceOrder, ArrayList())
			val groupedByProduct = typeList.groupBy{ it.products }
			for((products, typeProducts) in groupedByProduct)
			{
				val productList = typeProducts.sortedWith(ProductPriceComparator())
				// A product group with one entry is added straight under the type node. For
				// example, products A (one entry) and B (two entries) give A as a direct product
				// and B as a sub-node holding two products.
				var addingProduct: PriceGroupVo?
				if (productList.size < 2) addingProduct = addingType
				else
				{
					addingProduct = PriceGroupVo(products, productList.first().priceOrder, ArrayList())
					addingType.products.add(addingProduct)
				}
				addingProduct.products.addAll(mapper.convertAll(productList, PriceProductVo::class))
			}
			result.add(addingType)
		}
		return result
	}

	// ==== Implementation =============================================================================================
	companion object
	{
		// All three comparators order only by `priceOrder`, so each sort in `doExecute` orders the
		// same way.
		class GroupPriceComparator : Comparator<PriceDb>
		{
			override fun compare(a: PriceDb, b: PriceDb) = compareValues(a.priceOrder, b.priceOrder)
		}

		class SubgroupPriceComparator : Comparator<PriceDb>
		{
			override fun compare(a: PriceDb, b: PriceDb) = compareValues(a.priceOrder, b.priceOrder)
		}

		class ProductPriceComparator : Comparator<PriceDb>
		{
			override fun compare(a: PriceDb, b: PriceDb) = compareValues(a.priceOrder, b.priceOrder)
		}
	}
}
