/*
 * Serves activity lookups by forwarding to a LineApi that each instance creates for itself. The
 * Continuation parameter and Object return are the form in which a Kotlin suspend function is
 * called from Java.
 */
package app.repository2;

import api.LineApi;

import data.repository.BaseRepository;
import com.dalsanex.rtm.data.provider.network.model.spoti3.VehiculeDetailsItem;
import kotlin.coroutines.Continuation;
import remote.service.ActivityService;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class LineBridge extends BaseRepository implements ActivityService {
    private LineApi service = new LineApi();

    @Override
    public Object fetchActivities(String param, Continuation<? super List<? extends VehiculeDetailsItem>> p1)
            throws IllegalAccessException, InvocationTargetException {
        // The call passes both arguments through and returns the result unchanged; its declared
        // reflection exceptions propagate to the caller.
        return service.fetchActivities(param, p1);
    }
}
