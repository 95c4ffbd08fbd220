package app.repository2;

import api.StatusApi;
import async.SuspendCallback;
import data.repository.BaseRepository;
import model.StatusResult;
import remote.service.SuspendLoader;

public final class StatusBridge extends BaseRepository implements SuspendLoader {
    private StatusApi service = new StatusApi();

    /**
     * Returns whatever service.fetch returns; p0 is passed through unchanged.
     */
    @Override
    public Object fetchSegment(SuspendCallback<? super StatusResult> p0) {
        return service.fetch(p0);
    }
}
