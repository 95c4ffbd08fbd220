/*
 * Loads traffic alert data by forwarding fetchSegment to StatusApi.fetch, passing the Continuation
 * through in the suspend-call form and returning the service's result unchanged.
 */
package app.repository2;

import api.StatusApi;
import data.repository.BaseRepository;
import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesTraficDataWs;
import kotlin.coroutines.Continuation;
import remote.service.SuspendLoader;

public final class StatusBridge extends BaseRepository implements SuspendLoader {
    private StatusApi service = new StatusApi();

    @Override
    public Object fetchSegment(Continuation<? super AlertesTraficDataWs> p0) {
        return service.fetch(p0);
    }
}
