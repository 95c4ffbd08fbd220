package app.di;

import com.dalsanex.rtm.ui.help.HelpActivity;

import injection.FragmentInjector;

/**
 * Injects HelpActivity; the factory builds one injector per instance.
 */
public interface HelpActivityComponent extends FragmentInjector<HelpActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<HelpActivity> {}

}
