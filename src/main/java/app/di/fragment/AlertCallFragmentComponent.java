/*
 * Injector contract for AlertCallFragment; the nested factory is bound to the same fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.security.alertcall.AlertCallFragment;

import injection.FragmentInjector;

public interface AlertCallFragmentComponent extends FragmentInjector<AlertCallFragment> {

    interface AlertCallFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<AlertCallFragment> {}

}
