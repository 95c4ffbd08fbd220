package app.usecase;

import model.EmptyModel;
import api2.CouchDbApi;
import vn.d_2;

public final class LoadTripsUseCase {
    /**
     * Calls getValdalix on the shared CouchDbApi instance and returns its result unchanged.
     */
    public final Object invoke(d_2<? super EmptyModel> continuation) {
        return CouchDbApi.INSTANCE.getValdalix(continuation);
    }
}
