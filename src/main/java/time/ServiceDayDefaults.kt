package time

import kotlinx.datetime.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The network's service days: they begin at midnight in the network's own zone. */
object ServiceDayDefaults {
    private val zone: ZoneId = ZoneId.of("Europe/Paris")

    /** The start of the current service day. */
    fun current(): Instant =
        Instant.fromEpochMilliseconds(LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli())
}

/** The instant as epoch milliseconds. */
val Instant.millis: Long
    get() = toEpochMilliseconds()
