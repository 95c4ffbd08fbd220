/*
 * Injector contract for LinesForStationsFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.schedules.lines_for_stations.LinesForStationsFragment;

import injection.FragmentInjector;

public interface LinesForStationsFragmentComponent extends FragmentInjector<LinesForStationsFragment> {

    interface LinesForStationsFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<LinesForStationsFragment> {}

}
