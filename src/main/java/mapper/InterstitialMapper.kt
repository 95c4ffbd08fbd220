package mapper

import android.graphics.Color
import com.dalsanex.rtm.data.provider.network.model.hcnx.init.InterstitialWs
import com.dalsanex.rtm.domain_android.model.common.InitDomain
import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import app.events.EventPublisher
import java.util.Calendar
import java.util.Date
import kotlinx.datetime.Instant
import app.error.AppError.MissingEntryException
import logging.Logger
import mapper.base.AbstractDataMapper
import entity.DatabaseEntity

class InterstitialMapper :
    AbstractDataMapper<EventPublisher, InitDomain, InterstitialWs, DatabaseEntity, InterstitialVo>() {

    /**
     * Date(long) reads toEpochMilliseconds() as milliseconds since the epoch; the Calendar uses the default time
     * zone.
     */
    private fun Instant.toCalendar(): Calendar = Calendar.getInstance().apply { time = Date(this@toCalendar.toEpochMilliseconds()) }

    @Suppress("UNCHECKED_CAST")
    override fun <ReturnType : Any?> convert(obj: Any, returnType: Class<ReturnType>): ReturnType =
        when {
            // Same checked-class cast as InitDomainMapper; unsupported pairs log and throw
            // NotImplementedError.
            obj is InterstitialWs && InterstitialVo::class.java == returnType -> obj.toDomain() as ReturnType
            else -> {
                Logger.log("not implemented")
                throw NotImplementedError()
            }
        }

    /**
     * All fields but backgroundColor and redirect are required; the first absent one throws
     * MissingEntryException, so no partial InterstitialVo is built. A null background colour becomes
     * Color.GRAY, and Color.parseColor throws IllegalArgumentException on text it cannot parse.
     */
    fun InterstitialWs.toDomain(): InitDomain =
        InterstitialVo(
            backgroundColor = this.backgroundColor?.let { Color.parseColor(it) } ?: Color.GRAY,
            title = this.title ?: throw MissingEntryException(),
            startDate = this.startDate?.toCalendar() ?: throw MissingEntryException(),
            endDate = this.endDate?.toCalendar() ?: throw MissingEntryException(),
            interval = this.interval?.toInt() ?: throw MissingEntryException(),
            urlImage = this.urlImage ?: throw MissingEntryException(),
            id = this.id ?: throw MissingEntryException(),
            redirect = this.redirect
        )
}
