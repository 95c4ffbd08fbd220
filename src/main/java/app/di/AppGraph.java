package app.di;

import android.app.Application;

import com.dalsanex.rtm.RtmApplication;

import app.format.AppVersion;
import app.reminder.ReminderStore;
import injection.FragmentInjector;

/**
 * The application's graph: it injects RtmApplication and hands out the injectors of its
 * activities, fragments and services. The builder binds the three instances the graph needs.
 */
public interface AppGraph extends FragmentInjector<RtmApplication> {

    interface Builder {
        Builder application(Application application);

        Builder reminderStore(ReminderStore reminderStore);

        Builder appVersion(AppVersion appVersion);

        AppGraph build();
    }
}
