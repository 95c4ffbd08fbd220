/*
 * Supplies RemoteConfigManager.getInstance() through PerfModule. get forwards to the static
 * provideRemoteConfigManager, which passes the module's result through NullChecks.checkNotNull
 * with a message for the null case, so each call repeats the getInstance lookup.
 */
package perf.inject;

import com.google.firebase.perf.config.RemoteConfigManager;

import app.di3.ManagedProvider;
import app.map.cluster.NullChecks;

public final class RemoteConfigManagerProvider implements ManagedProvider {
  private final PerfModule module;

  public RemoteConfigManagerProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static RemoteConfigManagerProvider create(PerfModule module) {
    return new RemoteConfigManagerProvider(module);
  }

  /**
   * Static so a caller holding only the module can get the manager without building a provider.
   */
  public static RemoteConfigManager provideRemoteConfigManager(
      PerfModule instance) {
    return NullChecks.checkNotNull(instance.getRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
