package app.usecase;

import model.EmptyModel;
import api2.CouchDbApi;
import kotlin.coroutines.Continuation;

public final class LoadTripsUseCase {
    /**
     * Calls getValdalix on the shared CouchDbApi instance and returns its result unchanged.
     */
    public final Object invoke(Continuation<? super EmptyModel> continuation) {
        return CouchDbApi.INSTANCE.getValdalix(continuation);
    }
}
