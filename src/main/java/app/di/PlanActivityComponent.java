package app.di;

import com.dalsanex.rtm.ui.plan.PlanActivity;

import injection.FragmentInjector;

/**
 * Injects PlanActivity; the factory builds one injector per instance.
 */
public interface PlanActivityComponent extends FragmentInjector<PlanActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<PlanActivity> {}

}
