/*
 * Presenter for a ValdalixRouter view, holding a Context and a ValdalixPresenter callback; it has
 * no body of its own.
 */
package app.valdalix

import traffic.ui.InterstitialPresenter
import android.content.Context

class MapPresenter(view: ValdalixRouter, private val context: Context, override val callback: ValdalixPresenter) :
    InterstitialPresenter<ValdalixRouter>(view), ValdalixView
