package cache

import app.di4.LineRepository
import model.Line

/** The lines of the transport database with their graphs, read by reference. */
class LineCache {
    private val lines = LineRepository()

    fun findLine(lineRef: String): Line? = lines.getLineByRef(lineRef)
}
