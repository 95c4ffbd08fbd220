package app.usecase;

import api2.MobileApi;
import com.dalsanex.rtm.data.provider.network.model.rtm.trippoints.TripPointsResponseWs;
import vn.d_2;

import java.lang.reflect.InvocationTargetException;

public final class LoadTripPointsUseCase {
    /**
     * Forwards tripId to getPlaces unchanged. The checked reflection exceptions propagate to the
     * caller.
     */
    public final Object invoke(String tripId, d_2<? super TripPointsResponseWs> continuation) throws IllegalAccessException, InvocationTargetException {
        return MobileApi.INSTANCE.getPlaces(tripId, continuation);
    }
}
