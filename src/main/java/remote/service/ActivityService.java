package remote.service;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import model.ActivityItem;

public interface ActivityService {
    /**
     * Returns Object; the ActivityItem list type appears only on the continuation.
     */
    Object fetchActivities(String id, vn.d_2<? super List<? extends ActivityItem>> continuation)
            throws IllegalAccessException, InvocationTargetException;
}
