package app.usecase;

import api2.MobileApi;
import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripTripWs;
import vn.d_2;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class LoadPlanTripUseCase {
    /**
     * Forwards query unchanged. The checked reflection exceptions propagate, so every caller must
     * catch or declare them.
     */
    public final Object invoke(String query, d_2<? super List<PlanTripTripWs>> continuation) throws IllegalAccessException, InvocationTargetException {
        return MobileApi.INSTANCE.getTrip(query, continuation);
    }
}
