/*
 * Repository that serves settings by handing the coroutine continuation to its own SettingsFetcher
 * and returning that call's result unchanged, with no other arguments.
 */
package app.handler;

import app.events.EventPublisher;
import fetch.SettingsFetcher;
import app.repo.SettingsSource;
import data.repository.BaseRepository;
import kotlin.coroutines.Continuation;

public final class SummaryHandler extends BaseRepository implements SettingsSource {
  private SettingsFetcher delegate = new SettingsFetcher();

  @Override
  public Object fetchSettings(Continuation<? super EventPublisher> continuation) {
    return delegate.fetch(continuation);
  }
}
