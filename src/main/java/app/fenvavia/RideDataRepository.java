/*
 * Repository that passes each ride data request straight to its own RemoteDataSource.
 */
package app.fenvavia;

import com.dalsanex.rtm.data.provider.network.model.voi.GetBlablaRideDataResponse;

import data.repository.BaseRepository;
import datasource.RideDataSource;
import kotlin.coroutines.Continuation;
import remote.RemoteDataSource;

public final class RideDataRepository extends BaseRepository implements RideDataSource {

    private RemoteDataSource remote = new RemoteDataSource();

    /**
     * Suspend-style signature: the returned Object is either the response or the coroutine
     * suspension marker, and the result is resumed through c.
     */
    @Override
    public Object fetchRideData(Continuation<? super GetBlablaRideDataResponse> c) {
        return remote.fetchRideData(c);
    }

}
