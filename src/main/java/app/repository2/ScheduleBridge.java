/*
 * Forwards segment and route syncs to a ScheduleApi that each instance creates. Both methods take
 * a list of String ids and a Continuation, as a Kotlin suspend call made from Java does, and
 * return the service's result unchanged.
 */
package app.repository2;

import api.ScheduleApi;
import kotlin.coroutines.Continuation;
import data.repository.BaseRepository;
import remote.service.SegmentSyncService;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ScheduleBridge extends BaseRepository implements SegmentSyncService {
    private ScheduleApi service = new ScheduleApi();

    @Override
    public Object syncSegments(List<String> p0, Continuation<? super List<Object>> p1)
            throws IllegalAccessException, InvocationTargetException {
        // Passes the id list and continuation straight through; the declared reflection exceptions
        // propagate to the caller.
        return service.syncSegments(p0, p1);
    }

    @Override
    public Object syncRoutes(List<String> p0, Continuation<? super List<Object>> p1)
            throws IllegalAccessException, InvocationTargetException {
        // Same pass-through as syncSegments, aimed at the service's route sync.
        return service.syncRoutes(p0, p1);
    }
}
