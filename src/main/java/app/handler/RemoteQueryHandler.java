package app.handler;

import app.events.EventSubscriber;
import fetch.ProfileFetcher;
import app.repo.UserProfileSource;
import data.repository.BaseRepository;
import vn.d_2;

public final class RemoteQueryHandler extends BaseRepository implements UserProfileSource {
  private ProfileFetcher delegate = new ProfileFetcher();

  @Override
  public Object fetchProfile(String userId, d_2<? super EventSubscriber> continuation) {
    // Forwards userId and continuation unchanged and returns the fetcher's result as is.
    return delegate.fetch(userId, continuation);
  }
}
