/*
 * Injects HelloFragment and declares a matching factory bound to that fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.traffic.hello.HelloFragment;

import injection.FragmentInjector;

public interface HelloFragmentComponent extends FragmentInjector<HelloFragment> {

    interface HelloFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<HelloFragment> {}

}
