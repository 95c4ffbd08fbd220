/*
 * Injector contract for TrafficDetailFragment, with a nested factory interface bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.traffic.detail.TrafficDetailFragment;

import injection.FragmentInjector;

public interface TrafficDetailFragmentComponent extends FragmentInjector<TrafficDetailFragment> {

    interface TrafficDetailFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<TrafficDetailFragment> {}

}
