package app.status;

import android.content.Context;
import android.util.Log;

public final class AppContextHolder {

    // context private
    private static Context context;

    // Singleton
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    private  AppContextHolder() {
        // Blank body
    }

    /**
     * Returns null until setContext has run. The missing context is only logged, not thrown.
     */
    public final Context getContext() {
        if (context == null) {
            Log.e("TransitAppContext","getContext - Error : application context not defined") ;
        }
        return context;
    }

    /**
     * The field is static, so the last call wins for every caller.
     */
    public final void setContext(Context contextParam) {
        context = contextParam;
        Log.w("TransitAppContext","setContext - SetContext done : " + contextParam) ;
    }

}
