/*
 * Injector contract for TrafficsForLineFragment, with a nested factory type bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.traffic.traffics_for_line.TrafficsForLineFragment;

import injection.FragmentInjector;

public interface TrafficsForLineFragmentComponent extends FragmentInjector<TrafficsForLineFragment> {

    interface TrafficsForLineFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<TrafficsForLineFragment> {}

}
