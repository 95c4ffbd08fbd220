package traffic.ui

import android.os.Bundle

/** A screen's presenter, as the screen's life cycle calls it. */
interface BaseActivityUtils {

    fun onRestoreState(bundle: Bundle?) {}

    /** The screen left the foreground: an interstitial may be due when it comes back. */
    fun markInterstitialPending() {}

    /** The screen came back to the foreground. */
    fun onResumeCheck() {}

    fun stop() {}

    fun onBackPressed() {}

    /** The screens' default bodies, as the Java views reach them. */
    object BaseFragmentViewHelper {
        @JvmStatic
        fun onCreate(view: BaseActivityUtils, bundle: Bundle?) = view.onRestoreState(bundle)

        @JvmStatic
        fun restoreState(view: BaseActivityUtils, bundle: Bundle?) = view.onRestoreState(bundle)

        @JvmStatic
        fun applyDefaults(view: BaseActivityUtils) = view.stop()

        @JvmStatic
        fun detachView(view: BaseActivityUtils) = view.stop()

        @JvmStatic
        fun release(view: BaseActivityUtils) = view.stop()
    }
}
