package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers {
    /**
     * Read once at class initialization; every getter call returns this same shared dispatcher.
     */
    private static final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    private static final CoroutineDispatcher computeDispatcher = Dispatchers.getDefault();

    public static final CoroutineDispatcher getIo() {
        return ioDispatcher;
    }

    public static final CoroutineDispatcher getCompute() {
        return computeDispatcher;
    }
}
