package trip;

import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripTripWs;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import async.Continuation;

public interface PlanTripService {
    /**
     * Callers must handle or declare these checked reflective exceptions.
     */
    Object planTrip(String str, Continuation<? super List<PlanTripTripWs>> continuation) throws IllegalAccessException, InvocationTargetException;
}
