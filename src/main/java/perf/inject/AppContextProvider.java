/*
 * Supplies the AppInstance held by a PerfModule. get calls the static provideContext, which passes
 * the module's value to NullChecks.checkNotNull along with a message for the null case, so the
 * static and instance paths give the same result.
 */
package perf.inject;

import core.AppInstance;
import app.di3.ManagedProvider;
import app.map.cluster.NullChecks;

public final class AppContextProvider implements ManagedProvider {
  private final PerfModule module;

  /**
   * The module is kept rather than its value, so each get asks the module again.
   */
  public AppContextProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public AppInstance get() {
    return provideContext(module);
  }

  public static AppContextProvider create(PerfModule module) {
    return new AppContextProvider(module);
  }

  public static AppInstance provideContext(PerfModule instance) {
    return NullChecks.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
