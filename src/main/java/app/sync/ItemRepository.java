/*
 * Implements ItemLoader by handing each index and its continuation to an ItemSource it creates
 * itself, returning that source's result and passing on the reflective exceptions it declares.
 */
package app.sync;

import app.data2.ItemLoader;
import app.datasource.ItemSource;
import model.ItemModel;
import data.repository.BaseRepository;
import java.lang.reflect.InvocationTargetException;
import kotlin.coroutines.Continuation;

public final class ItemRepository extends BaseRepository implements ItemLoader {
    private ItemSource source = new ItemSource();

    @Override
    public Object loadItem(int index, Continuation<? super ItemModel> continuation) throws IllegalAccessException, InvocationTargetException {
        return source.load(index, continuation);
    }
}
