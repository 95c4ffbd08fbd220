/*
 * Turns a stored AndroidAppAvailableUpdate into an AppAvailableUpdateVo. This is the only input
 * and return type convert accepts. Any other input or target type is logged and fails with
 * NotImplementedError. Every stored field is required, and a missing one throws
 * MissingEntryException instead of producing a partial update.
 */
package app.update.mapper

import app.data.AndroidAppAvailableUpdate
import entity.DatabaseEntity
import app.error.AppError
import logging.Logger
import app.mapping.AbstractConverter
import com.dalsanex.rtm.domain_android.model.common.AppAvailableUpdateDomain
import com.dalsanex.rtm.domain_android.model.update_file.AppAvailableUpdateVo
import kotlin.reflect.KClass

class AppAvailableUpdateMapper : AbstractConverter<
        DatabaseEntity,
        AppAvailableUpdateDomain,
        DatabaseEntity,
        DatabaseEntity,
        AppAvailableUpdateVo>() {

    /**
     * showPopup 0 gives false, while 1 or 2 gives true. Fields are checked in argument order, so
     * the first null one raises the exception.
     */
    private fun toDomain(value: AndroidAppAvailableUpdate): AppAvailableUpdateDomain =
        with(value) {
            AppAvailableUpdateVo(
                // stored as a number: 1 or more means the popup is shown
                (showPopup ?: throw AppError.MissingEntryException()) >= 1L,
                build ?: throw AppError.MissingEntryException(),
                buildName ?: throw AppError.MissingEntryException(),
                url ?: throw AppError.MissingEntryException(),
                desc ?: throw AppError.MissingEntryException(),
            )
        }

    @Suppress("UNCHECKED_CAST")
    override fun <ReturnType : Any> convert(
        obj: Any,
        returnType: KClass<ReturnType>,
    ): ReturnType {
        if (obj !is AndroidAppAvailableUpdate) {
            Logger.log("not implemented")
            throw NotImplementedError()
        }

        return when (returnType) {
            AppAvailableUpdateVo::class -> toDomain(obj)
            else -> {
                Logger.log("not implemented")
                throw NotImplementedError()
            }
        } as ReturnType
    }
}
