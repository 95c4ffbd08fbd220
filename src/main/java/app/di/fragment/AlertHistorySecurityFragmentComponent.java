/*
 * Injector contract for AlertHistorySecurityFragment, with a nested factory interface
 * parameterized on the same fragment.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.security.alerthistory.AlertHistorySecurityFragment;

import injection.FragmentInjector;

public interface AlertHistorySecurityFragmentComponent extends FragmentInjector<AlertHistorySecurityFragment> {

    interface AlertHistorySecurityFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<AlertHistorySecurityFragment> {}

}
