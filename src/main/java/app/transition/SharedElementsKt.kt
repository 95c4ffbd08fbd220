package app.transition

import android.view.View
import androidx.navigation.fragment.FragmentNavigator

/**
 * Each pair is passed to addSharedElement in argument order before build; an empty call builds with none.
 */
fun sharedElements(vararg sharedElements: Pair<View, String>) = FragmentNavigator.Extras.Builder().apply {
    sharedElements.forEach { (view, name) ->
        addSharedElement(view, name)
    }
}.build()
