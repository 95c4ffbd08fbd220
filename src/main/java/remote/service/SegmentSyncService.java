/*
 * Two Kotlin suspend-style calls that each take a list of ids and return Object, either the result
 * or a suspension marker, with the List<Object> result delivered through the continuation.
 */
package remote.service;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface SegmentSyncService {
    Object syncSegments(List<String> ids, kotlin.coroutines.Continuation<? super List<Object>> continuation)
            throws IllegalAccessException, InvocationTargetException;

    Object syncRoutes(List<String> ids, kotlin.coroutines.Continuation<? super List<Object>> continuation)
            throws IllegalAccessException, InvocationTargetException;
}
