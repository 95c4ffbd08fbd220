/*
 * Stores the current time, formatted to whole seconds, as the user data value under
 * lastInterstitialDisplay, the key that GetLastInterstitialDisplayUseCase reads.
 */
package usecase

import app.common.usecase.UseCase
import app.userdata.SaveUserDataUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SetLastInterstitialDisplayUseCase(private val setUserDataUseCase: SaveUserDataUseCase) :
    UseCase<SetLastInterstitialDisplayUseCase.SetLastInterstitialRequest, Unit>() {

    class SetLastInterstitialRequest

    override suspend fun doRun(params: SetLastInterstitialRequest?) {

        val date = Calendar.getInstance()
        // Formats in the device's default time zone and puts no zone in the text, so the reader
        // must parse in the same zone to get the same instant.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE)

        val now = sdf.format(date.time)

        setUserDataUseCase.executeSync(SaveUserDataUseCase.Params(key = "lastInterstitialDisplay", value = now))
    }
}
