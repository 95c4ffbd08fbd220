/*
 * Wraps a nullable Long in MaxFavoriteForType, and a null value stays null.
 */
package app.database

import app.data.MaxFavoriteForType

internal object MaxFavoriteForTypeFactory : (Long?) -> MaxFavoriteForType {
    override fun invoke(id: Long?): MaxFavoriteForType = MaxFavoriteForType(id)
}
