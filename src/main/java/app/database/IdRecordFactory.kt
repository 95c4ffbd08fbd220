/*
 * Wraps a nullable Long in a MaxHistoryForType, which fits IdMappingAdapter's mapper type.
 */
package app.database

import app.data.MaxHistoryForType

internal object IdRecordFactory : (Long?) -> MaxHistoryForType {
    override operator fun invoke(id: Long?): MaxHistoryForType = MaxHistoryForType(id)
}
