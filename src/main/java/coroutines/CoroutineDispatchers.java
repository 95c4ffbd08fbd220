package coroutines;

import scopes.AppCoroutineScope;
import scopes.CoroutineScopeFactory;

public final class CoroutineDispatchers {
    /**
     * Created once at class initialization; every getter call returns this same shared scope.
     */
    private static final AppCoroutineScope ioDispatcher = CoroutineScopeFactory.io();
    private static final AppCoroutineScope computeDispatcher = CoroutineScopeFactory.compute();

    public static final AppCoroutineScope getIoDispatcher() {
        return ioDispatcher;
    }

    public static final AppCoroutineScope getComputeDispatcher() {
        return computeDispatcher;
    }
}
