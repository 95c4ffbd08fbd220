/*
 * Injects ItineraryFragment and declares a matching factory bound to that fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.itinerary.home.ItineraryFragment;

import injection.FragmentInjector;

public interface ItineraryFragmentComponent extends FragmentInjector<ItineraryFragment> {

    interface ItineraryFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<ItineraryFragment> {}

}
