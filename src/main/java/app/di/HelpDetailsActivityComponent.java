package app.di;

import com.dalsanex.rtm.ui.help.details.HelpDetailsActivity;

import injection.FragmentInjector;

/**
 * Injects HelpDetailsActivity; the factory builds one injector per instance.
 */
public interface HelpDetailsActivityComponent extends FragmentInjector<HelpDetailsActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<HelpDetailsActivity> {}

}
