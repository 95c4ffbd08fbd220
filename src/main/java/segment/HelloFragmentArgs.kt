package segment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the alert-subscription screen: the category tab to open, "indexVp" as
 * TrafficFragmentDirections writes it (0 when absent). extras is the whole bundle for the presenter.
 */
class HelloFragmentArgs(val extras: Bundle) : NavArgs {
    val categoryIndex: Int
        get() = extras.getInt("indexVp", 0)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelloFragmentArgs {
            bundle.classLoader = HelloFragmentArgs::class.java.classLoader
            return HelloFragmentArgs(bundle)
        }
    }
}
