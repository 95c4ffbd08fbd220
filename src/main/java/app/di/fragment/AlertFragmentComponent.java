/*
 * Injects AlertFragment and declares a matching factory bound to that fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.security.alert.AlertFragment;

import injection.FragmentInjector;

public interface AlertFragmentComponent extends FragmentInjector<AlertFragment> {

    interface AlertFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<AlertFragment> {}

}
