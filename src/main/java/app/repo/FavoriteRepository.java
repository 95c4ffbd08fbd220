package app.repo;

import app.events.EventRelay;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Only loadFavorites takes a continuation. The other reads return their lists directly.
 */
public interface FavoriteRepository {

    List<EventRelay> getLocalFavorites();

    List<EventRelay> findFavorites(String placeId);

    void clearFavorites();

    List<EventRelay> getFavorites();

    void addFavorite(EventRelay favorite);

    Object loadFavorites(Continuation<? super EventRelay> continuation);

}
