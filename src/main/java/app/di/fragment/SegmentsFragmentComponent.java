package app.di.fragment;

import com.dalsanex.rtm.ui.traffic.hello.segments.SegmentsFragment;

import injection.FragmentInjector;

/**
 * Injects SegmentsFragment, the child of HelloFragment; the factory builds one injector per instance.
 */
public interface SegmentsFragmentComponent extends FragmentInjector<SegmentsFragment> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<SegmentsFragment> {}

}
