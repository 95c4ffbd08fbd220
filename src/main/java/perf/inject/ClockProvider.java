/*
 * Supplies the InstallationAuthProvider that PerfModule returns from getClock. get forwards to the
 * static provideClock, which routes the value through NullChecks.checkNotNull with a message for a
 * null result.
 */
package perf.inject;

import app.di3.ManagedProvider;
import app.map.cluster.NullChecks;
import app.installation.InstallationAuthProvider;

public final class ClockProvider implements ManagedProvider {
  private final PerfModule module;

  public ClockProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public InstallationAuthProvider get() {
    return provideClock(module);
  }

  public static ClockProvider create(PerfModule module) {
    return new ClockProvider(module);
  }

  /**
   * Static so callers can obtain the value from a module without creating a provider.
   */
  public static InstallationAuthProvider provideClock(PerfModule instance) {
    return NullChecks.checkNotNull(instance.getClock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
