package app.lines;

import injection.FragmentInjector;
import alvarex.AlvaRexFragment;

/**
 * Injects AlvaRexFragment, and its Builder creates injectors for that same type.
 */
public interface HomeScheduleSubcomponent extends FragmentInjector<AlvaRexFragment> {

    interface Builder extends FragmentInjector.FragmentInjectorFactory<AlvaRexFragment> {

    }
}
