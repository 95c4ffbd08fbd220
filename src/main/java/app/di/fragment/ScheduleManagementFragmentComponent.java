/*
 * Injector contract for ScheduleManagementFragment, with a nested factory interface parameterized
 * on the same fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.schedules.management.ScheduleManagementFragment;

import injection.FragmentInjector;

public interface ScheduleManagementFragmentComponent extends FragmentInjector<ScheduleManagementFragment> {

    interface ScheduleManagementFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<ScheduleManagementFragment> {}

}
