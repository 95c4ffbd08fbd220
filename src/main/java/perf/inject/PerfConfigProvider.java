/*
 * Supplies the a_2 value that PerfModule.getPerfConfig returns from the static a_2.f() call. get
 * forwards to the static providePerfConfig, which routes the result through
 * NullChecks.checkNotNull with a message for the null case.
 */
package perf.inject;

import com.google.firebase.perf.config.a_2;

import app.di3.ManagedProvider;
import app.map.cluster.NullChecks;

public final class PerfConfigProvider implements ManagedProvider {
  private final PerfModule module;

  public PerfConfigProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public a_2 get() {
    return providePerfConfig(module);
  }

  public static PerfConfigProvider create(PerfModule module) {
    return new PerfConfigProvider(module);
  }

  public static a_2 providePerfConfig(PerfModule instance) {
    return NullChecks.checkNotNull(instance.getPerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
