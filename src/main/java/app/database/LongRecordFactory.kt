/*
 * Wraps a nullable Long in a MaxPlace, which fits IdMappingAdapter's mapper type.
 */
package app.database

import app.data.MaxPlace

internal object LongRecordFactory : (Long?) -> MaxPlace {
    override operator fun invoke(id: Long?): MaxPlace = MaxPlace(id)
}
