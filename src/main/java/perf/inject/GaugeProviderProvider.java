/*
 * Supplies the gauge ComponentProvider stored in a PerfModule. get forwards to the static
 * provideGaugeProvider, which passes the stored provider through NullChecks.checkNotNull, so the
 * wrapper itself is handed out rather than a GaugeSource taken from it.
 */
package perf.inject;

import components.ComponentProvider;
import app.di3.ManagedProvider;
import app.map.cluster.NullChecks;
import gauges.GaugeSource;

public final class GaugeProviderProvider implements ManagedProvider {
  private final PerfModule module;

  public GaugeProviderProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public ComponentProvider<GaugeSource> get() {
    return provideGaugeProvider(module);
  }

  public static GaugeProviderProvider create(PerfModule module) {
    return new GaugeProviderProvider(module);
  }

  /**
   * Returns the stored provider object; resolving a GaugeSource from it is left to the caller.
   */
  public static ComponentProvider<GaugeSource> provideGaugeProvider(
      PerfModule instance) {
    return NullChecks.checkNotNull(instance.getGaugeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
