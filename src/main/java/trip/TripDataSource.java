package trip;

import functions.ClickListener;
import functions.Function1;

import java.util.List;

import kotlin.Unit;
import async.Continuation;
import model.EmptyModel;

public interface TripDataSource {
    /**
     * The Object return value is untyped; only the Continuation parameter fixes the result type.
     */
    Object getTripsSuspend(Continuation<? super List<? extends EmptyModel>> continuation);

    void updateTrip(EmptyModel emptyModel, ClickListener<Unit> clickListener, Function1<? super Throwable, Unit> function1);

    Object getTripSuspend(Continuation<? super EmptyModel> continuation);

    Object searchTripsSuspend(String str, Continuation<? super List<? extends EmptyModel>> continuation);

    void clearCache();
}
