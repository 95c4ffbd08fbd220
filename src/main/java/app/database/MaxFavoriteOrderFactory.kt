/*
 * Wraps a nullable Long in MaxFavoriteOrder unchanged, null included.
 */
package app.database

import app.data.MaxFavoriteOrder

internal object MaxFavoriteOrderFactory : (Long?) -> MaxFavoriteOrder {
    override fun invoke(id: Long?): MaxFavoriteOrder = MaxFavoriteOrder(id)
}
