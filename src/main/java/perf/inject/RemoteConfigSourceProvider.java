/*
 * Supplies the ComponentProvider of c_2 stored in PerfModule. get forwards to the static
 * provideRemoteConfigSource, which passes the stored provider through NullChecks.checkNotNull, so
 * callers receive the wrapper and resolve any c_2 themselves.
 */
package perf.inject;

import com.google.firebase.remoteconfig.c_2;

import components.ComponentProvider;
import app.di3.ManagedProvider;
import app.map.cluster.NullChecks;

public final class RemoteConfigSourceProvider implements ManagedProvider {
  private final PerfModule module;

  public RemoteConfigSourceProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public ComponentProvider<c_2> get() {
    return provideRemoteConfigSource(module);
  }

  public static RemoteConfigSourceProvider create(PerfModule module) {
    return new RemoteConfigSourceProvider(module);
  }

  /**
   * Reads the field given to the PerfModule constructor; the same provider object comes back on
   * every call.
   */
  public static ComponentProvider<c_2> provideRemoteConfigSource(
      PerfModule instance) {
    return NullChecks.checkNotNull(instance.getRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
