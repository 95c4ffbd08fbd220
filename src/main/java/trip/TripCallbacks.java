package trip;

import functions.ClickListener;
import functions.Function1;

import java.util.List;

import kotlin.Unit;
import model.BikeShelter;

public interface TripCallbacks {
    /**
     * Results arrive through onSuccess and failures reach onError as a Throwable; both callbacks
     * return Unit.
     */
    void fetchTrips(Function1<? super List<? extends BikeShelter>, Unit> onSuccess, Function1<? super Throwable, Unit> onError);
    void saveTrip(BikeShelter trip, ClickListener<Unit> onSuccess, Function1<? super Throwable, Unit> onError);
    void deleteAll(ClickListener<Unit> onSuccess, Function1<? super Throwable, Unit> onError);
    void fetchTrip(Function1<? super BikeShelter, Unit> onSuccess, Function1<? super Throwable, Unit> onError);
}
