package trip;

import java.util.List;

import model.DbRecord;
import async.Continuation;

public interface FavoriteDao {
    /**
     * Only loadFavorite takes a Continuation; the other queries return lists directly.
     */
    Object loadFavorite(Continuation<? super DbRecord> continuation);

    void saveFavorite(DbRecord dbRecord);

    void clear();

    List<DbRecord> findByName(String str);

    List<DbRecord> findByCity(String str);

    List<DbRecord> getAll();
}
