package app.usecase;

import model.DbRecord;
import api2.CouchDbApi;
import kotlin.coroutines.Continuation;

public final class LoadDravetorUseCase {
    /**
     * Calls getParkings on the shared CouchDbApi instance and returns its result unchanged.
     */
    public final Object invoke(Continuation<? super DbRecord> continuation) {
        return CouchDbApi.INSTANCE.getParkings(continuation);
    }
}
