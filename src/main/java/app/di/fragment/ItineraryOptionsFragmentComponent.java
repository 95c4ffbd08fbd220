/*
 * Injector contract for ItineraryOptionsFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsFragment;

import injection.FragmentInjector;

public interface ItineraryOptionsFragmentComponent extends FragmentInjector<ItineraryOptionsFragment> {

    interface ItineraryOptionsFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<ItineraryOptionsFragment> {}

}
