/*
 * Supplies SessionManager.getInstance() through PerfModule. get forwards to the static
 * provideSessionManager, which routes the module's result through NullChecks.checkNotNull with a
 * message for a null result, so the lookup runs again on each get.
 */
package perf.inject;

import com.google.firebase.perf.session.SessionManager;

import app.di3.ManagedProvider;
import app.map.cluster.NullChecks;

public final class SessionManagerProvider implements ManagedProvider {
  private final PerfModule module;

  public SessionManagerProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerProvider create(PerfModule module) {
    return new SessionManagerProvider(module);
  }

  public static SessionManager provideSessionManager(PerfModule instance) {
    return NullChecks.checkNotNull(instance.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
