package app.usecase;

import model.DbRecord;
import api2.CouchDbApi;
import vn.d_2;

public final class LoadDravetorUseCase {
    /**
     * Calls getParkings on the shared CouchDbApi instance and returns its result unchanged.
     */
    public final Object invoke(d_2<? super DbRecord> continuation) {
        return CouchDbApi.INSTANCE.getParkings(continuation);
    }
}
