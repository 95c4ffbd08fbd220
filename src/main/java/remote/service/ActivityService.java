package remote.service;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import com.dalsanex.rtm.data.provider.network.model.spoti3.VehiculeDetailsItem;

import kotlin.coroutines.Continuation;

public interface ActivityService {
    /**
     * Returns Object; the VehiculeDetailsItem list type appears only on the continuation.
     */
    Object fetchActivities(String id, Continuation<? super List<? extends VehiculeDetailsItem>> continuation)
            throws IllegalAccessException, InvocationTargetException;
}
