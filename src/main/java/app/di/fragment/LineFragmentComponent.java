/*
 * Injects LineFragment and declares a matching factory bound to that fragment type.
 */
package app.di.fragment;

import com.dalsanex.rtm.ui.schedules.line.LineFragment;

import injection.FragmentInjector;

public interface LineFragmentComponent extends FragmentInjector<LineFragment> {

    interface LineFragmentComponentFactory extends FragmentInjector.FragmentInjectorFactory<LineFragment> {}

}
