package app.usecase;

import app.model.BikeSheltersResponse;
import api2.CouchDbApi;
import vn.d_2;

public final class LoadSettingsUseCase {
    /**
     * Calls getBikeShelters on the shared CouchDbApi instance and returns its result unchanged.
     */
    public final Object invoke(d_2<? super BikeSheltersResponse> continuation) {
        return CouchDbApi.INSTANCE.getBikeShelters(continuation);
    }
}
