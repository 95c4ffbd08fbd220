package app.di;

import com.dalsanex.rtm.NotificationService;

import injection.FragmentInjector;

/**
 * Injects NotificationService; the factory builds one injector per instance.
 */
public interface NotificationServiceInjector extends FragmentInjector<NotificationService> {

    interface Factory extends FragmentInjector.FragmentInjectorFactory<NotificationService> {}

}
