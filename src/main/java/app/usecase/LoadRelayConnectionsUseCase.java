package app.usecase;

import api2.MobileApi;
import com.dalsanex.rtm.data.provider.network.model.rtm.relays.RelayConnectionWs;
import vn.d_2;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class LoadRelayConnectionsUseCase {
    /**
     * Forwards stationId, lineId and count unchanged, so count is not clamped here. The checked
     * reflection exceptions propagate.
     */
    public final Object invoke(String stationId, String lineId, int count, d_2<? super List<RelayConnectionWs>> continuation) throws IllegalAccessException, InvocationTargetException {
        return MobileApi.INSTANCE.getRelays(stationId, lineId, count, continuation);
    }
}
