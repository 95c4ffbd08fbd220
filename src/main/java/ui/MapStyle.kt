package ui

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import traffic.ui.applyMapStyle

/** Gives the map that this fragment shows the app's map style. */
fun Fragment.configureMap(googleMap: GoogleMap) = applyMapStyle(googleMap)
