/*
 * Injector contract for HomeScheduleFragment, with a nested factory interface bound to the same
 * fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.schedules.home.HomeScheduleFragment;

import injection.FragmentInjector;

public interface HomeScheduleFragmentComponent extends FragmentInjector<HomeScheduleFragment> {

    interface HomeScheduleFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<HomeScheduleFragment> {}

}
