package app.mapper.history

import app.db.HistoryDb
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain_android.model.common.HistoryDomain
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import compat.CompatBridge
import entity.DatabaseEntity
import logging.Logger
import mapper.base.AbstractDataMapper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class HistoryEntryMapper : AbstractDataMapper<CompatBridge, HistoryDomain, DatabaseEntity, HistoryDb, HistoryVo>() {

    /**
     * The pattern reads year-month-day then 24-hour time with seconds, and this one instance
     * serves every conversion.
     */
    private var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        return if (obj is HistoryDb && HistoryVo::class.java == returnType)
            toDomain(obj) as ReturnType
        else {
            Logger.log("not implemented")
            throw NotImplementedError()
        }
    }


    protected fun toDomain(entry: HistoryDb): HistoryDomain {
        val calendar = Calendar.getInstance()
        // If parse yields null, the calendar keeps the current time set by getInstance.
        dateFormat.parse(entry.date)?.let { calendar.time = it }
        val id = entry.type
        val date = entry.value
        // Both the source and the kind of entry come from the same type field.
        val from = HistoryFrom.getFromType(entry.type)
        val type = HistoryType.getFromType(entry.type)
        return HistoryVo(calendar, id, date, from, type)
    }
}
