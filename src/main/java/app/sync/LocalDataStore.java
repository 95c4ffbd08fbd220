/*
 * Serves trips from two sources it creates itself: saving, clearing and the full list go to a
 * local store, while the current trip is requested from a remote source with the caller's
 * continuation.
 */
package app.sync;

import app.data2.TripRepository;
import app.datasource.RemoteTripSource;
import app.localstore.LocalTripStore;
import model.TripModel;
import data.repository.BaseRepository;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocalDataStore extends BaseRepository implements TripRepository {
    private RemoteTripSource remote = new RemoteTripSource();
    private LocalTripStore local = new LocalTripStore();

    @Override
    public Object saveTrip(TripModel trip, Continuation<? super Unit> continuation) {
        // Save and clear finish before Unit.INSTANCE is returned, so these calls never suspend and
        // the continuation goes unused.
        local.save(trip);
        return Unit.INSTANCE;
    }

    @Override
    public Object clearTrips(Continuation<? super Unit> continuation) {
        local.clear();
        return Unit.INSTANCE;
    }

    @Override
    public Object getCurrentTrip(Continuation<? super TripModel> continuation) {
        return remote.getCurrent(continuation);
    }

    @Override
    public Object getAllTrips(Continuation<? super List<? extends TripModel>> continuation) {
        return local.getAll();
    }
}
