/*
 * Reads the stored time of the last interstitial display from user data and parses it back into a
 * Calendar, returning null when nothing is stored.
 */
package usecase

import app.common.usecase.UseCase
import app.userdata.GetUserDataUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GetLastInterstitialDisplayUseCase(private val getUserDataUseCase: GetUserDataUseCase) :
    UseCase<GetLastInterstitialDisplayUseCase.GetLastInterstitialRequest, Calendar?>() {
    class GetLastInterstitialRequest

    override suspend fun doRun(params: GetLastInterstitialRequest?): Calendar? {
        val lastDate = getUserDataUseCase.executeSync(GetUserDataUseCase.Params(key = "lastInterstitialDisplay"))?.value
        // The pattern and locale must match the ones SetLastInterstitialDisplayUseCase writes
        // with; a stored string that doesn't fit makes parse throw ParseException instead of
        // returning null.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE)

        lastDate?.let { sdf.parse(it) }?.let {
            val dateCal = Calendar.getInstance()
            dateCal.time = it
            return dateCal
        }

        return null
    }

}
