/*
 * Converts only UserDataDb rows into UserDataVo. For any other input or requested type, convert
 * logs and throws NotImplementedError; otherwise it calls mapEntry, which copies the key and
 * value.
 */
package userdata.mapping

import app.db.UserDataDb
import entity.DatabaseEntity
import logging.Logger
import com.dalsanex.rtm.domain_android.model.common.UserDataDomain
import com.dalsanex.rtm.domain_android.model.userdata.UserDataVo
import compat.CompatShim
import mapper.base.AbstractDataMapper

class UserDataEntryMapper : AbstractDataMapper<CompatShim, UserDataDomain, DatabaseEntity, UserDataDb, UserDataVo>() {

    override fun <ReturnType : Any?> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (obj !is UserDataDb || UserDataVo::class.java != returnType) {
            Logger.log("not implemented")
            throw NotImplementedError()
        }
        // The unchecked cast holds because returnType was just checked to be UserDataVo.
        @Suppress("UNCHECKED_CAST")
        return mapEntry(obj) as ReturnType
    }

    fun mapEntry(entry: UserDataDb): UserDataDomain {
        return UserDataVo(entry.key, entry.value)
    }
}
