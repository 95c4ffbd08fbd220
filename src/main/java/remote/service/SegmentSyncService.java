package remote.service;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Both calls declare IllegalAccessException and InvocationTargetException, so callers must catch
 * or rethrow them.
 */
public interface SegmentSyncService {
    Object syncSegments(List<String> ids, vn.d_2<? super List<Object>> continuation)
            throws IllegalAccessException, InvocationTargetException;

    Object syncRoutes(List<String> ids, vn.d_2<? super List<Object>> continuation)
            throws IllegalAccessException, InvocationTargetException;
}
