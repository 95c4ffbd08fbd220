package app.di;

import com.dalsanex.rtm.ui.contact.ContactActivity;

import injection.FragmentInjector;

/**
 * Injects ContactActivity; the factory builds one injector per instance.
 */
public interface ContactActivityComponent extends FragmentInjector<ContactActivity> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<ContactActivity> {}

}
