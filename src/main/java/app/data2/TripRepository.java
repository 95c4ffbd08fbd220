package app.data2;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import model.TripModel;

/**
 * Each method hands its result to the passed continuation, typed by that continuation's bound.
 */
public interface TripRepository {
	Object clearTrips(Continuation<? super Unit> continuation);

	Object getAllTrips(Continuation<? super List<? extends TripModel>> continuation);

	Object getCurrentTrip(Continuation<? super TripModel> continuation);

	Object saveTrip(TripModel tripModel, Continuation<? super Unit> continuation);
}
