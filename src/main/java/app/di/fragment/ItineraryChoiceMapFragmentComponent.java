/*
 * Injector contract for ItineraryChoiceMapFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.itinerary.choice.ItineraryChoiceMapFragment;

import injection.FragmentInjector;

public interface ItineraryChoiceMapFragmentComponent extends FragmentInjector<ItineraryChoiceMapFragment> {

    interface ItineraryChoiceMapFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<ItineraryChoiceMapFragment> {}
}
