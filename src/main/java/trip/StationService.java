package trip;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import stations.RelayStation;
import async.Continuation;

public interface StationService {
    /**
     * Callers must handle or declare these checked reflective exceptions.
     */
    Object findStations(String str, String str2, int i, Continuation<? super List<? extends RelayStation>> continuation) throws IllegalAccessException, InvocationTargetException;
}
