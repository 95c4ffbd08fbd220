package app.transition

import android.view.View
import app.transition.e_2

/**
 * Each pair is passed to a in argument order before b builds; an empty call builds with none.
 */
fun sharedElements(vararg sharedElements: Pair<View, String>) = e_2.c_2.a_2().apply {
    sharedElements.forEach { (view, name) ->
        a(view, name)
    }
}.b()
