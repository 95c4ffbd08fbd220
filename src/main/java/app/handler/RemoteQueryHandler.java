/*
 * Repository that answers profile lookups by passing the user id and coroutine continuation
 * straight to its own ProfileFetcher and returning that call's result unchanged.
 */
package app.handler;

import app.events.EventSubscriber;
import fetch.ProfileFetcher;
import app.repo.UserProfileSource;
import data.repository.BaseRepository;
import kotlin.coroutines.Continuation;

public final class RemoteQueryHandler extends BaseRepository implements UserProfileSource {
  private ProfileFetcher delegate = new ProfileFetcher();

  @Override
  public Object fetchProfile(String userId, Continuation<? super EventSubscriber> continuation) {
    return delegate.fetch(userId, continuation);
  }
}
