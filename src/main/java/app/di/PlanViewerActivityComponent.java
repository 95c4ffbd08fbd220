package app.di;

import com.dalsanex.rtm.ui.plan.viewer.PlanViewerActivity;

import injection.FragmentInjector;

/**
 * Injects PlanViewerActivity; the factory builds one injector per instance.
 */
public interface PlanViewerActivityComponent extends FragmentInjector<PlanViewerActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<PlanViewerActivity> {}

}
