/*
 * Holds the four values given at construction and hands them to the provider classes in this
 * package through package-private getters. Three getters use no field: getPerfConfig,
 * getRemoteConfigManager and getSessionManager return the results of static calls to a_2.f,
 * RemoteConfigManager.getInstance and SessionManager.getInstance. Those three are therefore
 * fetched fresh on each call rather than captured when the module is built.
 */
package perf.inject;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.a_2;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import components.ComponentProvider;
import core.AppInstance;
import gauges.GaugeSource;
import app.installation.InstallationAuthProvider;

public class PerfModule {

    private final AppInstance context;
    private final InstallationAuthProvider clock;
    /**
     * Kept as a provider, so any c_2 is obtained only when a caller asks it.
     */
    private final ComponentProvider<c_2> remoteConfigProvider;
    private final ComponentProvider<GaugeSource> gaugeProvider;

    public PerfModule(AppInstance context,
                      InstallationAuthProvider clock,
                      ComponentProvider<c_2> remoteConfigProvider,
                      ComponentProvider<GaugeSource> gaugeProvider) {
        this.context = context;
        this.clock = clock;
        this.remoteConfigProvider = remoteConfigProvider;
        this.gaugeProvider = gaugeProvider;
    }

    /**
     * Called on every request, so the result is whatever a_2.f returns at that moment.
     */
    a_2 getPerfConfig() {
        return a_2.f();
    }

    AppInstance getContext() {
        return context;
    }

    InstallationAuthProvider getClock() {
        return clock;
    }

    /**
     * Returns the provider object itself, not a c_2 value.
     */
    ComponentProvider<c_2> getRemoteConfigProvider() {
        return remoteConfigProvider;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    ComponentProvider<GaugeSource> getGaugeProvider() {
        return gaugeProvider;
    }
}
