/*
 * Declares four Kotlin suspend-style calls: each returns Object, which is either the result or the
 * coroutine suspension marker, and the Pair of a String and a List<Object> reaches the caller
 * through the continuation. They differ in their key parameters; fetchWindow and fetchPagedWindow
 * also take an int, and all declare the reflective exceptions.
 */
package remote.service;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface PlanService {
    Object fetchWindow(String routeId, String date, int offset,
                       Continuation<? super Pair<String, ? extends List<Object>>> continuation)
            throws IllegalAccessException, InvocationTargetException;

    Object fetchSummary(String directionId, String date,
                        Continuation<? super Pair<String, ? extends List<Object>>> continuation)
            throws IllegalAccessException, InvocationTargetException;

    Object fetchPagedWindow(String routeId, String paging, int query,
                            Continuation<? super Pair<String, ? extends List<Object>>> continuation)
            throws IllegalAccessException, InvocationTargetException;

    Object fetchDetails(String routeId, String date,
                        Continuation<? super Pair<String, ? extends List<Object>>> continuation)
            throws IllegalAccessException, InvocationTargetException;
}
