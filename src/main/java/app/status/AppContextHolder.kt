package app.status

import android.content.Context
import android.util.Log

object AppContextHolder {

    // context private
    private var appContext: Context? = null

    /**
     * Null until set. The missing context is only logged, not thrown. The field is static, so the
     * last set wins for every caller.
     */
    var context: Context?
        get() {
            if (appContext == null) {
                Log.e("TransitAppContext","getContext - Error : application context not defined")
            }
            return appContext
        }
        set(contextParam) {
            appContext = contextParam
            Log.w("TransitAppContext","setContext - SetContext done : " + contextParam)
        }

}
