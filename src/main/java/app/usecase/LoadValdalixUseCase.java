package app.usecase;

import app.model.UpdateFile;
import api2.UpdateFileApi;
import vn.d_2;

public final class LoadValdalixUseCase {
    /**
     * Calls getUpdateFiles on the shared UpdateFileApi instance and returns its result unchanged.
     */
    public final Object invoke(d_2<? super UpdateFile> continuation) {
        return UpdateFileApi.INSTANCE.getUpdateFiles(continuation);
    }
}
