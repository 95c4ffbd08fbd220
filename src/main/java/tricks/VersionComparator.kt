/*
 * Compares two dotted version strings numerically and returns -1, 0 or 1, the result the trick
 * queries filter on.
 */
package tricks

import app.common.usecase.UseCase
import app.error.AppError

class VersionComparator: UseCase<VersionComparator.Params, Int>() {
    // Compares dotted versions part by part; a missing part counts as 0
    override suspend fun doRun(params: Params?): Int {
        if (params == null) throw AppError.MissingParamsException

        val firstSplit = params.firstVersion.split(".").toTypedArray()
        val secondSplit = params.secondVersion.split(".").toTypedArray()

        for (i in 0 until Math.max(firstSplit.size, secondSplit.size)) {
            // Each part is parsed with toInt, so a non-numeric part such as "1a" throws
            // NumberFormatException. Parts compare as numbers, which makes "1.10" greater than
            // "1.9".
            val firstIndex = if(i < firstSplit.size) firstSplit[i].toInt() else 0
            val secondIndex = if(i < secondSplit.size) secondSplit[i].toInt() else 0

            if(firstIndex < secondIndex) return -1
            if(firstIndex > secondIndex) return 1
        }

        return 0
    }

    data class Params(val firstVersion: String, val secondVersion: String)
}
