/*
 * Injector contract for StationFragment; the nested factory is bound to the same fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.schedules.station.StationFragment;

import injection.FragmentInjector;

public interface StationFragmentComponent extends FragmentInjector<StationFragment> {

    interface StationFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<StationFragment> {}

}
