package ids

import java.util.concurrent.atomic.AtomicInteger

/**
 * Sources of identifiers: exchangeIdGenerator numbers the gateway requests.
 */
object IdSource {

    class Generator {
        private val last = AtomicInteger()

        fun nextId(): Int = last.incrementAndGet()
    }

    @JvmField
    val exchangeIdGenerator = Generator()
}
